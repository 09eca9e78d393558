// Stand-in for the common-model package ASCLModel (not served): its factory.
package ASCLModel;

import ASCLModel.impl.ASCLModelPackageImpl;

import org.eclipse.emf.ecore.EFactory;

public interface ASCLModelFactory extends EFactory {
    ASCLModelFactory eINSTANCE = (ASCLModelFactory) ASCLModelPackageImpl.init().getEFactoryInstance();

    Alias createAlias();
    CandidateKey createCandidateKey();
    DataCollection createDataCollection();
    DataField createDataField();
    DataFile createDataFile();
    DataItemDef createDataItemDef();
    DataSchema createDataSchema();
    Database createDatabase();
    ForeignKey createForeignKey();
    HostSystem createHostSystem();
    Index createIndex();
    IndexMember createIndexMember();
    KeyComponent createKeyComponent();
    ParameterDef createParameterDef();
    StoredProcedure createStoredProcedure();
    ValueList createValueList();
    ValueRange createValueRange();
    ValueRule createValueRule();
}
