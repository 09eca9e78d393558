package MITI.bridges.ibm.models.Import;

import MITI.MIRException;
import MITI.bridges.BridgeMessages;
import MITI.sdk.MIRModel;

public class LogicalModelImport {
	private BridgeMessages msg;

	public LogicalModelImport(BridgeMessages msg) {
		this.msg = msg;
	}

	public MIRModel importLogicalModel(String file, int version) throws Exception {
		throw new MIRException("Logical models are not supported yet");
	}
}
