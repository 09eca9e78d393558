// Stand-in for the common-model package ASCLModel (not served): model interface CandidateKey.
package ASCLModel;

public interface CandidateKey extends Key {
    Boolean getIsPrimary();
    void setIsPrimary(Boolean value);
}
