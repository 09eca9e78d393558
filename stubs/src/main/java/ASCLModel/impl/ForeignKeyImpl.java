// Stand-in for the common-model package ASCLModel (not served): ForeignKey, its values kept by EMF (eGet/eSet).
package ASCLModel.impl;

import ASCLModel.*;

public class ForeignKeyImpl extends KeyImpl implements ForeignKey {
    public CandidateKey getReferences_CandidateKey() {
        return (CandidateKey) get("References_CandidateKey");
    }

    public void setReferences_CandidateKey(CandidateKey value) {
        set("References_CandidateKey", value);
    }

    public void setReferences_DataCollection(DataCollection value) {
        set("References_DataCollection", value);
    }
}
