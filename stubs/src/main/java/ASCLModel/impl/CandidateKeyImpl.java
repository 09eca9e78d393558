// Stand-in for the common-model package ASCLModel (not served): CandidateKey, its values kept by EMF (eGet/eSet).
package ASCLModel.impl;

import ASCLModel.*;

public class CandidateKeyImpl extends KeyImpl implements CandidateKey {
    public Boolean getIsPrimary() {
        return (Boolean) get("IsPrimary");
    }

    public void setIsPrimary(Boolean value) {
        set("IsPrimary", value);
    }
}
