package net.lanmeno.open.schema.sfee50.soap50.type;

/**
 * SOAP50 bean (UserSoapList) that a service interface names; no feature reads or sets a member of it.
 */
public class UserSoapList implements java.io.Serializable {
	private static final long serialVersionUID = 1L;
}
