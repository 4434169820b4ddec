/*
 * Provides a GSSManager for a single mechanism OID that creates Name, Credentials and SecContext
 * objects. Every provider, byte-context and multi-mechanism call is rejected with UNAVAILABLE. It
 * owns the KeyManagementCalls instance that Credentials.add reaches by casting its manager to
 * Manager, so a credential created with another GSSManager type fails that cast when add looks up
 * a key.
 */
package com.uc4.jgssapi;

import java.io.UnsupportedEncodingException;
import java.security.Provider;
import java.util.HashMap;
import java.util.Map;

import org.ietf.jgss.GSSContext;
import org.ietf.jgss.GSSCredential;
import org.ietf.jgss.GSSException;
import org.ietf.jgss.GSSManager;
import org.ietf.jgss.GSSName;
import org.ietf.jgss.Oid;

/**
 * The manager provides access to CPSD_UC4 authentication methods
 * @see org.ietf.jgss.GSSManager
 */
public class Manager extends GSSManager {
	/**
	 * Same OID string as GssHelper.STDMECH, but here a parse failure throws during class
	 * initialization instead of leaving null.
	 */
	public final static Oid GSS_MECH_CPSD_UC4 = getInstance("1.3.6.1.4.1.27333.1.3");	
	/**
	 * The six name types this manager reports as usable with its mechanism.
	 */
	private final static Oid[] nameOids = {
        GSSName.NT_USER_NAME,
        GSSName.NT_STRING_UID_NAME,
        GSSName.NT_HOSTBASED_SERVICE,
        GSSName.NT_ANONYMOUS,
        GSSName.NT_EXPORT_NAME,
        GSSName.NT_MACHINE_UID_NAME,
     };	
	/**
	 * Keyed by Oid; the constructor adds the one entry, so getMechs returns a single OID.
	 */
	private final Map<Oid, String> mechs = new HashMap<Oid, String>();    

	private final KeyManagementCalls kmCalls;
        
	public KeyManagementCalls getKmCalls() {
		return kmCalls;
	}


	private static Oid getInstance(String oid)  {
		try {
			return new Oid(oid);
		} catch (GSSException e) {
			throw new RuntimeException(e);
		}
	}


	public Manager(KeyManagementCalls kmC) {
		super();
		kmCalls = kmC;
		addMech(GSS_MECH_CPSD_UC4);
	}
	
	public static GSSManager getInstance(KeyManagementCalls kmC) {	
		return new Manager(kmC);
	}
	
	@Override
	public void addProviderAtEnd(Provider p, Oid mech) throws GSSException {
		throw new GSSException(GSSException.UNAVAILABLE);	
	}

	@Override
	public void addProviderAtFront(Provider p, Oid mech) throws GSSException {
		throw new GSSException(GSSException.UNAVAILABLE);
	}

	@Override
	public GSSContext createContext(GSSCredential cred) throws GSSException {
		return new SecContext(cred);		
	}

	@Override
	public GSSContext createContext(byte[] arg0) throws GSSException {
		throw new GSSException(GSSException.UNAVAILABLE);	
	}

	@Override
	public GSSContext createContext(GSSName peer, Oid mech, GSSCredential delegCred, int arg3) throws GSSException {
		throw new GSSException(GSSException.UNAVAILABLE);	
	}

	@Override
	public GSSCredential createCredential(int usage) throws GSSException {
		// A null name makes Credentials add an anonymous name in its place.
		return createCredential(null, 0, (Oid)null, usage);		
	}

	@Override
	public GSSCredential createCredential(GSSName user, int lifetime, Oid mech, int usage) throws GSSException {
		return Credentials.getInstance(user, usage, this);
	}

	@Override
	public GSSCredential createCredential(GSSName arg0, int arg1, Oid[] arg2, int arg3) throws GSSException {
		throw new GSSException(GSSException.UNAVAILABLE);	
	}

	@Override
	public GSSName createName(String nameStr, Oid nameType)	throws GSSException {
		return new Name(nameType,nameStr);
	}

	@Override
	public GSSName createName(byte[] byteArr, Oid nameType) throws GSSException {
		// ISO-8859-1 maps each byte to one character, so the 32 target-name bytes from a
		// credential token become a 32-character name.
		String name = null;
		
		try {
			name = new String(byteArr,"ISO-8859-1");
		} catch (UnsupportedEncodingException e) {
			throw new RuntimeException(e);
		}
		
		return Name.getInstance(nameType,name);
	}

	@Override
	public GSSName createName(String nameStr, Oid nameType, Oid mech) throws GSSException {
		// The mechanism is matched by its dotted string form; any other mechanism gives
		// UNAVAILABLE.
		if(mech.toString().compareTo(Name.MECHTYPE.toString()) == 0) {
			return Name.getInstance(nameType,nameStr);
		} else {
			throw new GSSException(GSSException.UNAVAILABLE);	
		}

	}

	@Override
	public GSSName createName(byte[] byteArr, Oid nameType, Oid mech) throws GSSException {		
		if(mech.toString().compareTo(Name.MECHTYPE.toString()) == 0) {
			String name = null;
			
			try {
				name = new String(byteArr,"ISO-8859-1");
			} catch (UnsupportedEncodingException e) {
				throw new RuntimeException(e);
			}
			
			return Name.getInstance(nameType,name);
		} else {
			throw new GSSException(GSSException.UNAVAILABLE);	
		}		
	}

	private void addMech(Oid mech) {
        mechs.put(mech, mech.toString());
	}	
	
	@Override
	public Oid[] getMechs() {
		Oid[] oid = new Oid[mechs.size()];
		return mechs.keySet().toArray(oid);	    
	}

	@Override
	public Oid[] getMechsForName(Oid nameType) {
		// A null or unlisted name type gives null, not an empty array.
		if(nameType == null) return null;
		
		for(Oid o: nameOids) {
			if(nameType.equals(o)) return getMechs();
		}
		
		return null;
	}
	
	@Override
	public Oid[] getNamesForMech(Oid mech) throws GSSException {
		// Null or unregistered mechanisms give BAD_MECH; otherwise every listed name type is
		// returned.
		if(mech == null) throw new GSSException(GSSException.BAD_MECH);
		if(mechs.containsKey(mech) != true) throw new GSSException(GSSException.BAD_MECH);
		
		return nameOids;
	}
}
