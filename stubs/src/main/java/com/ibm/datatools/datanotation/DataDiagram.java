// Stand-in for the data architect's diagram notation: a data (ER) diagram is a GMF diagram.
package com.ibm.datatools.datanotation;

import org.eclipse.gmf.runtime.notation.Diagram;

public interface DataDiagram extends Diagram {
}
