package MITI.sf.client.gen;

/**
 * The BridgeIdentifierType uniquely identifies an integration bridge
 *       to be used as part of an integration workflow.
 *     
 * 
 * <p>BridgeIdentifierType complex type.</p>
 * 
 * <p>构建以下模式的内容。</p>
 * 
 * <pre>&lt;complexType name="BridgeIdentifierType">
 *   &lt;attribute name="bridgeIdentifier" use="required" type="{http://www.w3.org/2001/XMLSchema}string" />
 *   &lt;attribute name="direction" use="required" type="DirectionType" />
 * &lt;/complexType></pre>
 * 
 * 
 */
public class BridgeIdentifierType {

    /**
     * Required attribute; serialization throws when this is null.
     */
    protected String bridgeIdentifier;
    /**
     * Required attribute; serialization throws when this is null, and deserialization throws when
     * it is missing.
     */
    protected DirectionType direction;

    public BridgeIdentifierType() {
        super();
    }

    /**
     * Creates a new BridgeIdentifierType instance.
     *
     * @param bridgeIdentifier the bridge identifier
     * @param direction the direction
     */
    public BridgeIdentifierType(final String bridgeIdentifier, final DirectionType direction) {
        super();
        this.bridgeIdentifier = bridgeIdentifier;
        this.direction = direction;
    }

    /**
     * Gets the value of the bridgeIdentifier property.
     * 
     * @return
     *     possible object is
     *     {@link String }
     *     
     */
    public String getBridgeIdentifier() {
        return bridgeIdentifier;
    }

    /**
     * Sets the value of the bridgeIdentifier property.
     * 
     * @param value
     *     allowed object is
     *     {@link String }
     *     
     */
    public void setBridgeIdentifier(String value) {
        this.bridgeIdentifier = value;
    }

    /**
     * Gets the value of the direction property.
     * 
     * @return
     *     possible object is
     *     {@link DirectionType }
     *     
     */
    public DirectionType getDirection() {
        return direction;
    }

    /**
     * Sets the value of the direction property.
     * 
     * @param value
     *     allowed object is
     *     {@link DirectionType }
     *     
     */
    public void setDirection(DirectionType value) {
        this.direction = value;
    }

}
