package MITI.bridges.ibm.models.Export;

import MITI.MIRException;
import MITI.bridges.BridgeMessages;
import MITI.sdk.MIRModel;

public class LogicalModelExport {
	private BridgeMessages msg;

	public LogicalModelExport(BridgeMessages msg) {
		this.msg = msg;
	}

	public void exportModel(MIRModel model, String path, int xScale, int yScale, int version) throws Exception {
		throw new MIRException("Logical models are not supported yet");
	}
}
