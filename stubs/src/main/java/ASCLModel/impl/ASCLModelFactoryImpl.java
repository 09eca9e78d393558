// Stand-in for the common-model package ASCLModel (not served): the factory, making each class's
// implementation (also for objects read from a file), and its enumerators for enum values read.
package ASCLModel.impl;

import ASCLModel.*;

import org.eclipse.emf.ecore.EClass;
import org.eclipse.emf.ecore.EDataType;
import org.eclipse.emf.ecore.EEnumLiteral;
import org.eclipse.emf.ecore.EObject;
import org.eclipse.emf.ecore.impl.EFactoryImpl;

public class ASCLModelFactoryImpl extends EFactoryImpl implements ASCLModelFactory {
    public EObject create(EClass eClass) {
        try {
            // Picks the class to instantiate from the name XImpl alone and does not check
            // eClass.isAbstract() or eClass's package, both of which EMF's EFactoryImpl.create
            // checks first, throwing an IllegalArgumentException with this same message.
            return (EObject) Class.forName(getClass().getPackage().getName() + "." + eClass.getName() + "Impl")
                .getDeclaredConstructor().newInstance();
        } catch (ReflectiveOperationException e) {
            throw new IllegalArgumentException("The class '" + eClass.getName() + "' is not a valid classifier", e);
        }
    }

    /** Reads an enum value as its enumerator (TypeCodeEnum, ParamUsageEnum). */
    public Object createFromString(EDataType eDataType, String value) {
        Object result = super.createFromString(eDataType, value);
        return result instanceof EEnumLiteral ? ((EEnumLiteral) result).getInstance() : result;
    }

    public Alias createAlias() {
        return new AliasImpl();
    }

    public CandidateKey createCandidateKey() {
        return new CandidateKeyImpl();
    }

    public DataCollection createDataCollection() {
        return new DataCollectionImpl();
    }

    public DataField createDataField() {
        return new DataFieldImpl();
    }

    public DataFile createDataFile() {
        return new DataFileImpl();
    }

    public DataItemDef createDataItemDef() {
        return new DataItemDefImpl();
    }

    public DataSchema createDataSchema() {
        return new DataSchemaImpl();
    }

    public Database createDatabase() {
        return new DatabaseImpl();
    }

    public ForeignKey createForeignKey() {
        return new ForeignKeyImpl();
    }

    public HostSystem createHostSystem() {
        return new HostSystemImpl();
    }

    public Index createIndex() {
        return new IndexImpl();
    }

    public IndexMember createIndexMember() {
        return new IndexMemberImpl();
    }

    public KeyComponent createKeyComponent() {
        return new KeyComponentImpl();
    }

    public ParameterDef createParameterDef() {
        return new ParameterDefImpl();
    }

    public StoredProcedure createStoredProcedure() {
        return new StoredProcedureImpl();
    }

    public ValueList createValueList() {
        return new ValueListImpl();
    }

    public ValueRange createValueRange() {
        return new ValueRangeImpl();
    }

    public ValueRule createValueRule() {
        return new ValueRuleImpl();
    }
}
