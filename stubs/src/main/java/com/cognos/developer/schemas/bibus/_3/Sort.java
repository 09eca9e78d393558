/* Stand-in for the Cognos version 8 (bibus._3) SDK type of the same name, over stubs.cognos.ContentStore. */
package com.cognos.developer.schemas.bibus._3;

public class Sort implements java.io.Serializable
{
	private OrderEnum order;
	private PropEnum propName;

	public OrderEnum getOrder()
	{
		return order;
	}

	public void setOrder(OrderEnum order)
	{
		this.order = order;
	}

	public PropEnum getPropName()
	{
		return propName;
	}

	public void setPropName(PropEnum propName)
	{
		this.propName = propName;
	}
}
