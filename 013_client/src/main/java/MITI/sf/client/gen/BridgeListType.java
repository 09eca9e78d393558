package MITI.sf.client.gen;

/**
 * <p>BridgeListType complex type.</p>
 * 
 * <p>构建以下模式的内容。</p>
 * 
 * <pre>&lt;complexType name="BridgeListType">
 *    &lt;attribute name="direction" use="required" type="DirectionType" />
 *    &lt;attribute name="specification" use="required" type="{http://www.w3.org/2001/XMLSchema}boolean" />
 *    &lt;attribute name="userIdentity" use="required" type="{http://www.w3.org/2001/XMLSchema}string" />
 *    &lt;attribute name="language" use="required" type="{http://www.w3.org/2001/XMLSchema}string" />
 * &lt;/complexType></pre>
 * 这里定义了一种类型，用于处理请求查询bridge。
 * 
 */
public class BridgeListType {

    /**
     * Schema-required, like the other three attributes.
     */
    protected DirectionType direction;
    /**
     * A primitive, so an unset value reads as false and cannot be told apart from an explicit
     * false.
     */
    protected boolean specification;
    /**
     * Schema-required string; only the accessors are shown here, so null is not checked within
     * this class.
     */
    protected String userIdentity;
    /**
     * Schema-required string, held as given with no format check in this class.
     */
    protected String language;

    public BridgeListType() {
        super();
    }

    /**
     * Creates a new BridgeListType instance.
     *
     * @param direction the direction
     * @param specification the specification
     * @param userIdentity the user identity
     * @param language the language
     */
    public BridgeListType(final DirectionType direction, final boolean specification,
                          final String userIdentity, final String language) {
        super();
        this.direction = direction;
        this.specification = specification;
        this.userIdentity = userIdentity;
        this.language = language;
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

    /**
     * Gets the value of the specification property.
     * 
     */
    public boolean isSpecification() {
        return specification;
    }

    /**
     * Sets the value of the specification property.
     * 
     */
    public void setSpecification(boolean value) {
        this.specification = value;
    }

    /**
     * Gets the value of the userIdentity property.
     * 
     * @return
     *     possible object is
     *     {@link String }
     *     
     */
    public String getUserIdentity() {
        return userIdentity;
    }

    /**
     * Sets the value of the userIdentity property.
     * 
     * @param value
     *     allowed object is
     *     {@link String }
     *     
     */
    public void setUserIdentity(String value) {
        this.userIdentity = value;
    }

    /**
     * Gets the value of the language property.
     * 
     * @return
     *     possible object is
     *     {@link String }
     *     
     */
    public String getLanguage() {
        return language;
    }

    /**
     * Sets the value of the language property.
     * 
     * @param value
     *     allowed object is
     *     {@link String }
     *     
     */
    public void setLanguage(String value) {
        this.language = value;
    }

}
