package com.uc4.adminservice;

import javax.xml.bind.annotation.XmlRegistry;

/**
 * This object contains factory methods for each 
 * Java content interface and Java element interface 
 * generated in the com.uc4.adminservice package. 
 * <p>An ObjectFactory allows you to programatically 
 * construct new instances of the Java representation 
 * for XML content. The Java representation of XML 
 * content can consist of schema derived interfaces 
 * and classes representing the binding of schema 
 * type definitions, element declarations and model 
 * groups.  Factory methods for each of these are 
 * provided in this class.
 * 
 */
@XmlRegistry
public class ObjectFactory {


    /**
     * Create a new ObjectFactory that can be used to create new instances of schema derived classes for package: com.uc4.adminservice
     * 
     */
    public ObjectFactory() {
    }

    /**
     * Create an instance of {@link CreateTypeResponse }
     * 
     */
    public CreateTypeResponse createCreateTypeResponse() {
        // A JAXBContext built from this package name finds its classes through these create
        // methods. A new request or response class in this package needs a matching method here.
        // Every method returns a fresh instance with all fields null; nothing is filled in or
        // shared between calls.
        return new CreateTypeResponse();
    }

    /**
     * Create an instance of {@link ExportTypeResponse }
     * 
     */
    public ExportTypeResponse createExportTypeResponse() {
        return new ExportTypeResponse();
    }

    /**
     * Create an instance of {@link RevokeResponse }
     * 
     */
    public RevokeResponse createRevokeResponse() {
        return new RevokeResponse();
    }

    /**
     * Create an instance of {@link AssignUserToGroup }
     * 
     */
    public AssignUserToGroup createAssignUserToGroup() {
        return new AssignUserToGroup();
    }

    /**
     * Create an instance of {@link Revoke }
     * 
     */
    public Revoke createRevoke() {
        return new Revoke();
    }

    /**
     * Create an instance of {@link RenameTypeResponse }
     * 
     */
    public RenameTypeResponse createRenameTypeResponse() {
        return new RenameTypeResponse();
    }

    /**
     * Create an instance of {@link ExportType }
     * 
     */
    public ExportType createExportType() {
        return new ExportType();
    }

    /**
     * Create an instance of {@link Login }
     * 
     */
    public Login createLogin() {
        // The request objects made here carry no token. Set it before sending, or the token
        // element is left out of the message entirely.
        return new Login();
    }

    /**
     * Create an instance of {@link ActivateTypeResponse }
     * 
     */
    public ActivateTypeResponse createActivateTypeResponse() {
        return new ActivateTypeResponse();
    }

    /**
     * Create an instance of {@link RenameType }
     * 
     */
    public RenameType createRenameType() {
        return new RenameType();
    }

    /**
     * Create an instance of {@link AssignUserToGroupResponse }
     * 
     */
    public AssignUserToGroupResponse createAssignUserToGroupResponse() {
        return new AssignUserToGroupResponse();
    }

    /**
     * Create an instance of {@link ListTypeResponse }
     * 
     */
    public ListTypeResponse createListTypeResponse() {
        return new ListTypeResponse();
    }

    /**
     * Create an instance of {@link GrantResponse }
     * 
     */
    public GrantResponse createGrantResponse() {
        return new GrantResponse();
    }

    /**
     * Create an instance of {@link Grant }
     * 
     */
    public Grant createGrant() {
        return new Grant();
    }

    /**
     * Create an instance of {@link DeleteTypeResponse }
     * 
     */
    public DeleteTypeResponse createDeleteTypeResponse() {
        return new DeleteTypeResponse();
    }

    /**
     * Create an instance of {@link ListType }
     * 
     */
    public ListType createListType() {
        return new ListType();
    }

    /**
     * Create an instance of {@link LoginResponse }
     * 
     */
    public LoginResponse createLoginResponse() {
        // Response objects are normally filled by unmarshalling. One made here stays empty until
        // its setter is called.
        return new LoginResponse();
    }

    /**
     * Create an instance of {@link DeleteType }
     * 
     */
    public DeleteType createDeleteType() {
        return new DeleteType();
    }

    /**
     * Create an instance of {@link ActivateType }
     * 
     */
    public ActivateType createActivateType() {
        return new ActivateType();
    }

    /**
     * Create an instance of {@link CreateType }
     * 
     */
    public CreateType createCreateType() {
        return new CreateType();
    }

}
