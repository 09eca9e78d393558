// Stand-in for the common-model package ASCLModel (not served): model interface ForeignKey.
package ASCLModel;

public interface ForeignKey extends Key {
    CandidateKey getReferences_CandidateKey();
    void setReferences_CandidateKey(CandidateKey value);
    void setReferences_DataCollection(DataCollection value);
}
