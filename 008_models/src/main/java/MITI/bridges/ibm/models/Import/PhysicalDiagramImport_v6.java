package MITI.bridges.ibm.models.Import;

import MITI.bridges.bridgelib.MIRBridgeLib;
import MITI.sdk.MIRClass;
import MITI.sdk.MIRClassDiagram;
import MITI.sdk.MIRForeignKey;
import MITI.sdk.MIRModelElement;
import MITI.sdk.MIRProjection;
import MITI.sdk.MIRRelationshipProjection;
import MITI.sdk.MIRSQLViewEntity;

import com.ibm.datatools.datanotation.DataDiagram;

import java.util.ArrayList;
import java.util.Hashtable;
import java.util.Iterator;
import java.util.List;

import org.eclipse.datatools.modelbase.sql.constraints.ForeignKey;
import org.eclipse.datatools.modelbase.sql.schema.Dependency;
import org.eclipse.emf.ecore.EObject;
import org.eclipse.gmf.runtime.notation.Edge;
import org.eclipse.gmf.runtime.notation.Node;
import org.eclipse.gmf.runtime.notation.RelativeBendpoints;
import org.eclipse.gmf.runtime.notation.datatype.RelativeBendpoint;

/**
 * Imports the diagrams of physical models made before version 7.0 (older notation model): each
 * table or view node becomes a projection as in the current import, and each foreign key or view
 * dependency edge a relationship projection drawn through all of its bendpoints.
 */
public class PhysicalDiagramImport_v6 {

	private PhysicalModelImport physicalModelImport;
	private Hashtable mappingIBMtoMIR;

	/**
	 * @param versionNumber the model's version (610 or 611)
	 * @param physicalModelImport the import running, whose node and bendpoint import is used
	 * @param mappingIBMtoMIR the imported objects by their EMF-SQL source objects
	 */
	public PhysicalDiagramImport_v6(int versionNumber, PhysicalModelImport physicalModelImport, Hashtable mappingIBMtoMIR) {
		this.physicalModelImport = physicalModelImport;
		this.mappingIBMtoMIR = mappingIBMtoMIR;
	}

	public MIRClassDiagram importDiagram(DataDiagram diagramIn) {
		MIRClassDiagram classDiagram = new MIRClassDiagram();
		classDiagram.setName(diagramIn.getName());

		for (Iterator it = diagramIn.getChildren().iterator(); it.hasNext();) {
			Node node = (Node) it.next();
			Object element = (null == node.getElement()) ? null : mappingIBMtoMIR.get(node.getElement());
			if ((element instanceof MIRClass) || (element instanceof MIRSQLViewEntity))
				physicalModelImport.importDiagramNode(node, classDiagram, (MIRModelElement) element);
		}

		for (Iterator it = diagramIn.getEdges().iterator(); it.hasNext();) {
			Edge edge = (Edge) it.next();
			EObject element = edge.getElement();
			MIRModelElement subject = null;
			if (element instanceof ForeignKey) {
				MIRForeignKey foreignKey = (MIRForeignKey) mappingIBMtoMIR.get(element);
				if ((null != foreignKey) && (null != foreignKey.getAssociationRole()))
					subject = foreignKey.getAssociationRole().getAssociation();
			} else if (element instanceof Dependency) {
				subject = (MIRModelElement) mappingIBMtoMIR.get(element);
			}
			MIRProjection source = (null == edge.getSource()) ? null : (MIRProjection) mappingIBMtoMIR.get(edge.getSource());
			if ((null == subject) || (null == source))
				continue;
			classDiagram.addModelElement(subject);
			MIRRelationshipProjection relationshipProjection = new MIRRelationshipProjection();
			classDiagram.addPresentationElement(relationshipProjection);
			relationshipProjection.addSubjectModelObject(subject);

			// bendpoints are offsets from the source end
			List points = new ArrayList();
			if (edge.getBendpoints() instanceof RelativeBendpoints) {
				for (Iterator p = ((RelativeBendpoints) edge.getBendpoints()).getPoints().iterator(); p.hasNext();) {
					points.add(physicalModelImport.convertBendPoint((RelativeBendpoint) p.next(), source));
				}
			}
			relationshipProjection.setLinePoints(MIRBridgeLib.encodeMIRLinePoints(points));
		}
		return classDiagram;
	}
}
