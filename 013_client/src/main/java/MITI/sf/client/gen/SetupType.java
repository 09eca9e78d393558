/*
 * Groups a setup description into eight sections: directory, Java, server, Tomcat, client,
 * repository, model bridge and license. Each section is a separate bean held by reference, with a
 * plain getter and setter. Any section may be null, since neither the constructor nor the setters
 * check their arguments, and the no-argument constructor leaves all eight null.
 */
package MITI.sf.client.gen;

public class SetupType
{
  protected Directory directory;
  protected Java java;
  /**
   * Holds a Server, whose four string fields Server_LiteralSerializer reads and writes as the
   * Parameters, Encryption, Name and Port elements.
   */
  protected Server server;
  protected Tomcat tomcat;
  protected Client client;
  protected Repository repository;
  protected ModelBridge modelBridge;
  protected License_Type license;
  
  public SetupType() {}
  
  /**
   * Stores each argument reference as given, without copying, so later changes to a section object
   * that was passed in show through this SetupType.
   */
  public SetupType(Directory directory, Java java, Server server, Tomcat tomcat, Client client, Repository repository, ModelBridge modelBridge, License_Type license)
  {
    this.directory = directory;
    this.java = java;
    this.server = server;
    this.tomcat = tomcat;
    this.client = client;
    this.repository = repository;
    this.modelBridge = modelBridge;
    this.license = license;
  }
  
  public Directory getDirectory()
  {
    return directory;
  }
  
  public void setDirectory(Directory directory)
  {
    this.directory = directory;
  }
  
  public Java getJava()
  {
    return java;
  }
  
  public void setJava(Java java)
  {
    this.java = java;
  }
  
  public Server getServer()
  {
    return server;
  }
  
  public void setServer(Server server)
  {
    this.server = server;
  }
  
  public Tomcat getTomcat()
  {
    return tomcat;
  }
  
  public void setTomcat(Tomcat tomcat)
  {
    this.tomcat = tomcat;
  }
  
  public Client getClient()
  {
    return client;
  }
  
  public void setClient(Client client)
  {
    this.client = client;
  }
  
  public Repository getRepository()
  {
    return repository;
  }
  
  public void setRepository(Repository repository)
  {
    this.repository = repository;
  }
  
  public ModelBridge getModelBridge()
  {
    return modelBridge;
  }
  
  public void setModelBridge(ModelBridge modelBridge)
  {
    this.modelBridge = modelBridge;
  }
  
  public License_Type getLicense()
  {
    return license;
  }
  
  public void setLicense(License_Type license)
  {
    this.license = license;
  }
}
