/*
 * Implements a GSSCredential that holds one name for the single mechanism Name.MECHTYPE. A name
 * given to add selects, by its name type, which KeyManagementCalls lookup of the owning Manager
 * supplies the transfer key. buildDelegCred instead fills the imported session key, context token
 * and context ID straight from a parsed credential token. Most accessors are synchronized on the
 * instance, and lifetime queries always throw UNAVAILABLE.
 */
package com.uc4.jgssapi;

import java.util.Arrays;
import java.util.regex.Pattern;

import org.ietf.jgss.GSSCredential;
import org.ietf.jgss.GSSException;
import org.ietf.jgss.GSSManager;
import org.ietf.jgss.GSSName;
import org.ietf.jgss.Oid;

public class Credentials implements GSSCredential {	
	private final GSSManager m_Manager;
	private GSSName m_CredName;
	private int     m_UsageCode = GSSCredential.INITIATE_AND_ACCEPT;
	/**
	 * Key returned by the key-management lookup in add, or set by buildDelegCred.
	 */
	private byte[]  m_TransferKey;
	/**
	 * The m_Imp_ fields stay unset unless buildDelegCred or clone fills them.
	 */
	private byte[]  m_Imp_SessionKey;
	private byte[]  m_Imp_ContToken;
	private long    m_Imp_CtxId = 0;

	

	public synchronized byte[] getImportContToken() {
		return m_Imp_ContToken;
	}

	/**
	 * Construction through here always runs add, so a missing manager is rejected up front.
	 */
	public static GSSCredential getInstance(GSSName cName, int usage, GSSManager mgr) throws GSSException {
		if(mgr != null) {
			return new Credentials(cName, usage, mgr);			
		} else {
			throw new GSSException(GSSException.FAILURE,1002,"No manager defined");
		}
	}
	
	private Credentials(GSSName cName, int usage, GSSManager mgr) throws GSSException {
		m_Manager = mgr;		
		
		if(cName != null) {
			add(cName,0,0,Name.MECHTYPE,usage);
		} else
		{
			// With no name given, an anonymous name from the manager is added instead, so it still
			// has to pass the NT_ANONYMOUS checks in add.
			GSSName name = mgr.createName((String)null,GSSName.NT_ANONYMOUS);
			add(name,0,0,Name.MECHTYPE,usage);
		}
	}
	
	/**
	 * Leaves the name unset so buildDelegCred can fill the fields without a key lookup.
	 */
	private Credentials(GSSManager mgr) {	
		m_Manager = mgr;
	}
		
	public GSSManager getManager() {
		return m_Manager;
	}
	
	public synchronized byte[] getTransferKey() {
		return m_TransferKey;
	}


	public synchronized int getUsageCode() {
		return m_UsageCode;
	}	
	
	public synchronized byte[] getSessionKey() {
		return m_Imp_SessionKey;
	}
	
	public synchronized GSSName getCredName() {
		return m_CredName;
	}
	
	public synchronized long getContextID() {
		return m_Imp_CtxId;
	}

	@Override
	public synchronized void add(GSSName aName, int initLifetime, int acceptLifetime, Oid mech, int usage) throws GSSException {
		if(Name.MECHTYPE.equals(mech) != true) {
			throw new GSSException(GSSException.UNAVAILABLE);
		}
		
		if(m_Manager == null) {
			throw new GSSException(GSSException.FAILURE,1002,"No Manager defined");
		}

		// Once a name is set, any later add fails with NO_CRED.
		if(m_CredName != null) {
			throw new GSSException(GSSException.NO_CRED,1002,"Can't add additional credentials");
		}
		
		m_CredName = aName;
		m_UsageCode = usage;
		
		String strValue = m_CredName.toString();

		if(m_CredName.getStringNameType().equals(GSSName.NT_USER_NAME)) {
			if (strValue == null || strValue.length() == 0) {
				throw new GSSException(GSSException.FAILURE, 1002, "no username given");
			}
			// The first character serves as the delimiter, and quoting it keeps characters such as
			// '.' or '|' from acting as regex syntax. For example, "|a|b|c" splits into "", "a",
			// "b", "c", and parts 1 to 3 go to the lookup. "|a|b|" loses its trailing empty part
			// and is rejected with only 3 parts.
			String start_char = strValue.substring(0,1);
			
			start_char = Pattern.quote(start_char);
			String[] split_name = strValue.split(start_char);

			if(split_name.length != 4) throw new GSSException(GSSException.BAD_NAME,1002, "wrong user supplied data");
			
			m_TransferKey = ((Manager)m_Manager).getKmCalls().getKeyGUI(split_name[1], split_name[2], split_name[3]);
			
		}else if(m_CredName.getStringNameType().equals(GSSName.NT_MACHINE_UID_NAME)) {
			if (strValue == null || strValue.length() == 0) {
				throw new GSSException(GSSException.FAILURE, 1002, "no executorname given");
			}
			
			// A null key from getKeyEX fails here with code 1003.
			m_TransferKey = ((Manager)m_Manager).getKmCalls().getKeyEX(strValue);
			if(m_TransferKey == null) throw new GSSException(GSSException.FAILURE, 1003, "Transfer key could not be loaded");				
		}else if(m_CredName.getStringNameType().equals(GSSName.NT_ANONYMOUS)) {
			if (strValue == null || strValue.length() == 0) {
				throw new GSSException(GSSException.FAILURE, 1002, "no user name given");
			}
			String start_char = strValue.substring(0,1);
			start_char = Pattern.quote(start_char);
			String[] split_name = strValue.split(start_char);
			if(split_name.length != 4) throw new GSSException(GSSException.BAD_NAME,1002, "wrong user supplied data");
			m_TransferKey = ((Manager)m_Manager).getKmCalls().getDefKeyGUI(split_name[1], split_name[2], split_name[3]);
		} else {
			throw new GSSException(GSSException.BAD_NAMETYPE,1002, "unknown name type");
		}	
	}
	

	@Override
	public void dispose() throws GSSException {}

	@Override
	public synchronized Oid[] getMechs() throws GSSException {
		// Returns null, not an empty array, while no name is set.
		if(m_CredName != null) {
			Oid[] OidAry = new Oid[1];
			OidAry[0] = Name.MECHTYPE;
			return OidAry;
		}else {
			return null;
		}
	}

	@Override
	public GSSName getName() throws GSSException {
		return getName(Name.MECHTYPE);
	}

	@Override
	public GSSName getName(Oid mech) throws GSSException {
		if(Name.MECHTYPE.equals(mech)) {
			return m_CredName;
		} else {
			throw new GSSException(GSSException.UNAVAILABLE);
		}		
	}

	@Override
	public int getRemainingAcceptLifetime(Oid mech) throws GSSException {
		throw new GSSException(GSSException.UNAVAILABLE);
	}

	@Override
	public int getRemainingInitLifetime(Oid mech) throws GSSException {
		throw new GSSException(GSSException.UNAVAILABLE);
	}

	@Override
	public int getRemainingLifetime() throws GSSException {
		throw new GSSException(GSSException.UNAVAILABLE);
	}

	@Override
	public int getUsage() throws GSSException {
		return getUsage(Name.MECHTYPE);
	}

	@Override
	public int getUsage(Oid mech) throws GSSException {
		if(Name.MECHTYPE.equals(mech)) {
			return m_UsageCode;
		} else {
			throw new GSSException(GSSException.UNAVAILABLE);
		}	
	}
	
	@Override
	protected synchronized Object clone() throws CloneNotSupportedException {		
		try {
			// Goes through getInstance, so the copy repeats add and its key lookup for the same
			// name. It then takes its own copies of any imported arrays and of the transfer key,
			// overwriting the looked-up key when this one is non-null.
			Credentials rval = (Credentials)Credentials.getInstance(m_CredName, m_UsageCode, m_Manager);
			
			rval.m_Imp_CtxId = m_Imp_CtxId;
			
			if(m_Imp_SessionKey != null) {
				rval.m_Imp_SessionKey = new byte[m_Imp_SessionKey.length];
				System.arraycopy(m_Imp_SessionKey, 0, rval.m_Imp_SessionKey, 0, m_Imp_SessionKey.length);
			}else {
				m_Imp_SessionKey = null;
			}	
			
			if(m_Imp_ContToken != null) {
				rval.m_Imp_ContToken = new byte[m_Imp_ContToken.length];
				System.arraycopy(m_Imp_ContToken, 0, rval.m_Imp_ContToken, 0, m_Imp_ContToken.length);			
			}else {
				m_Imp_ContToken = null;
			}
			
			if(m_TransferKey != null) {
				rval.m_TransferKey = new byte[m_TransferKey.length];
				System.arraycopy(m_TransferKey, 0, rval.m_TransferKey, 0, m_TransferKey.length);			
			}else {
				m_TransferKey = null;
			}				
			
			
			return rval;
		} catch (GSSException e) {
			// A failed add for the copy surfaces as CloneNotSupportedException.
			throw new CloneNotSupportedException();
		}
	}	

	/**
	 * Used after CredToken parsing; the arrays are stored as given, not copied, and no key lookup
	 * takes place.
	 */
	public static GSSCredential buildDelegCred(GSSName targetName, byte[] SessionKey, byte[] InitToken, long CtxId, GSSManager mgr) {
		Credentials rval = new Credentials(mgr);
		rval.m_Imp_ContToken = InitToken;
		rval.m_Imp_CtxId = CtxId;
		rval.m_Imp_SessionKey = SessionKey;
		rval.m_TransferKey = new byte[32];
		rval.m_CredName = targetName;
		rval.m_UsageCode = GSSCredential.INITIATE_AND_ACCEPT;
		return rval;
	}
	
	@Override
	public boolean equals(Object obj) {
		if(obj == null) return false;		
		try {
			if(obj.getClass() != getClass()) return false;
		
			Credentials cred = (Credentials)obj; 
			
			// Name.equals can throw GSSException, which is treated as not equal; Arrays.equals
			// counts two null arrays as equal.
			if(cred.m_CredName.equals(m_CredName) == false) return false;
			if(cred.m_UsageCode != m_UsageCode) return false;
			if(cred.m_Imp_CtxId != m_Imp_CtxId) return false;
			
			if(Arrays.equals(cred.m_Imp_SessionKey, m_Imp_SessionKey) == false) return false;
			if(Arrays.equals(cred.m_Imp_ContToken, m_Imp_ContToken) == false) return false;
			
			if(Arrays.equals(cred.m_TransferKey, m_TransferKey) == false) return false;			
		} catch (GSSException e) {
			return false;
		}
		return true;
	}


	@Override
	public int hashCode() {
		// Hashes only the name, which equal credentials always share, so it stays consistent with
		// equals.
		return m_CredName.hashCode();
	}
	
}
