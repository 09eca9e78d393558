/*
 * Holds a conversation directory path that is null after the no-argument constructor and that
 * callers can read or replace at any time.
 */
package MITI.sf.client.gen;

public class ModelBridge {
	protected String xmlConversationDirectory = null;
	public ModelBridge(){
		
	}
	public ModelBridge(String xmlConversationDirectory){
		this.xmlConversationDirectory = xmlConversationDirectory;
	}
	public String getXmlConversationDirectory() {
		return xmlConversationDirectory;
	}
	public void setXmlConversationDirectory(String xmlConversationDirectory) {
		this.xmlConversationDirectory = xmlConversationDirectory;
	}
}
