/* Stand-in for the Cognos ReportNet (bibus._2) SDK type of the same name, over stubs.cognos.ContentStore. */
package com.cognos.developer.schemas.bibus._2;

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
