package com.uc4.jgssapi;

import java.io.UnsupportedEncodingException;
import java.nio.charset.Charset;

import org.ietf.jgss.GSSException;
import org.ietf.jgss.GSSName;
import org.ietf.jgss.Oid;

/**
 *
 * Thi Class do implement the interface org.ietf.jgss.GSSName
 *
 */
public class Name implements GSSName
{
    /** mechanism type for sutch names */
    public static final Oid MECHTYPE = getOidInstance("1.3.6.1.4.1.27333.1.3");
    
    Oid type;
    String name;
    
    
    static Oid getOidInstance(String str)
    {
        Oid oid = null;
        
        try
        {
            oid = new Oid(str);
        }
        catch (GSSException err)
        {
        }
        
        return oid;
    }
    
    public static GSSName getInstance(Oid type, String name) throws GSSException
    {
        return new Name(type, name);
    }
    
    /**
     * Create a new Name object repersenting the name that is an byte array.
     * (importName)
     *
     * @param b byte array containing the DER encoded oid followed by the name
     * @throws org.ietf.jgss.GSSException if the oid can not be read
     * @return The newly constructed Name object.
     */
    public static Name getInstance(byte[] b) throws GSSException
    {
        //get value for oid string length
        int nLen = b[1] + 2;
        
        //get the oid string
        byte[] tmp = new byte[nLen];
        System.arraycopy(b, 0, tmp, 0, nLen);
        Oid type = new Oid(tmp);
        
        //get name
        tmp = new byte[b.length - nLen];
        System.arraycopy(b,nLen,tmp,0,b.length - nLen);
        String name = new String(tmp, Charset.forName("ISO-8859-1")).trim();
        return new Name(type, name);
    }
    
    /**
     * Creates a string representing a name with
     * given host, permits connection string and domain.
     *
     * @param host - name of host to whom we try to attach
     * @param strAlias - "permit connection string"
     * @param domain - the domain
     * @return the name formated for the agent
     */
    public static String prepareGUIName(String host, String strAlias, String domain)
    {
        String chkName =
                String.format(
                "\\%s\\%s\\%s",
                (host     != null    ? host     : ""), //host
                (strAlias != null    ? strAlias : ""), //autologin
                (domain   != null    ? domain   : "")  //domain
                );
        return chkName;
    }
    
    /**
     * Creates an instance of the Name class.
     *
     * @param type - the type of the name
     * @param name - the name to import, may only be null for GSSName.NT_ANONYMOUS
     * @throws org.ietf.jgss.GSSException GSSException.FAILURE if a parameter is null
     */
    public Name(Oid type,String name) throws GSSException
    {
        construct(type, name);
    }
    
    public Name(GSSName name) throws GSSException
    {
        construct(name.getStringNameType(), name.toString());
    }
    
    private void construct(Oid type,String name) throws GSSException
    {
        if(null ==  type)
        {
            throw new GSSException(GSSException.FAILURE,1002,"input paramter NULL");
        }
        if(name == null)
        {
            //only ignore null if the name is GSSName.NT_ANONYMOUS
            if(type.toString().compareTo(GSSName.NT_ANONYMOUS.toString()) != 0)
                throw new GSSException(GSSException.FAILURE,1002,"name paramter NULL");
        }
        //test for oid
        this.type = new Oid(type.toString());
        
        this.name = name;
    }
    
    /**
     * Returns a copy of this name if the given mechanism is this mechanism
     *
     * @return GSSName, canonened with the mechanism, or null for another mechanism
     * @param mech the mechanism
     * @throws org.ietf.jgss.GSSException if mech is null
     */
    @Override
    public GSSName canonicalize(Oid mech) throws GSSException
    {
        if(null ==  mech)
            throw new GSSException(GSSException.FAILURE,1002,"input paramter NULL");
        if( MECHTYPE.equals(mech) )
        {
            //create a newOid instance
            return new Name(this.type,this.name);
        }
        return null;
    }
    
    /**
     * Compares the specified name object with this name for equality.
     *
     * @param another the another name
     * @throws org.ietf.jgss.GSSException containing the following major error code GSSException.FAILURE (!)
     * @return true if the two names refer to the same entity, false otherwise.
     */
    @Override
    public boolean equals(GSSName another) throws GSSException
    {
        if(null ==  another)
            throw new GSSException(GSSException.FAILURE,1002,"input paramter NULL");
            
        return type.toString().compareTo(another.getStringNameType().toString()) == 0 &&
                (name == null ? another.toString() == null
                              : name.compareToIgnoreCase(another.toString()) == 0);
    }
    
    /**
     * Returns the DER encoded name type followed by the name bytes
     * (exportName)
     *
     * @throws org.ietf.jgss.GSSException if the oid can not be encoded
     * @return exported name
     */
    @Override
    public byte[] export() throws GSSException
    {
        byte[] dertype = type.getDER();
        byte[] namebytes;
        
        try
        {
            namebytes = name != null ? name.getBytes("ISO-8859-1") : new byte[0];
        }
        catch (UnsupportedEncodingException e)
        {
            throw new RuntimeException(e);
        }
        byte[] b = new byte[dertype.length + namebytes.length];
        
        System.arraycopy(dertype, 0, b, 0, dertype.length);
        System.arraycopy(namebytes, 0, b, dertype.length, namebytes.length);
        return b;
    }
    
    
    /**
     * Returns Oid object describing the name type
     *
     * @return oid object describing the name type ex. GSS_KRB5_NT_PRINCIPAL_NAME
     */
    @Override
    public Oid getStringNameType() throws GSSException
    {
        return type;
    }
    
    
    /**
     * The prints out a textual representation of a GSSName object.
     *
     * @return the name
     */
    @Override
    public String toString()
    {
        return name;
    }
    
    
    
    /**
     * Determines if this name object represents an anonymous entity
     *
     * @return true if name is GSSName.NT_ANONYMOUS.toString(), else false
     */
    @Override
    public boolean isAnonymous()
    {
        return GSSName.NT_ANONYMOUS.equals(type);
    }
    
    /**
     * Determines whether this GSSName object is a Mechanism Name (MN)
     *
     * @return true if name represents a mechanism name
     */
    @Override
    public boolean isMN()
    {
        return null != type;
    }
    
}
