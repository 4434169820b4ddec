/*
 * Builds a password-change request. The constructor checks and stores both clear-text passwords.
 * createRequest then nests a CHANGEPASSWORD element, carrying client, system and source, and
 * inside it a CHGPW element holding the old password once and the new password twice. Each
 * password is encrypted by encrypt, which reads the connection's user ID and session ID.
 */
package com.uc4.communication.requests;

import com.uc4.communication.ConnectionAttributes;
import com.uc4.util.RC4;
import com.uc4.util.SecretText;
import com.uc4.util.XMLDocument;

import org.w3c.dom.Element;

/**
 * Changes the password of a user.
 * 
 */
public class ChangePassword extends XMLRequest
{
    private String oldPassword;
    private String newPassword;

    /**
     * Creates a new <code>ChangePassword</code> request
     * 
     * @param oldPassword
     *            The current password in clear text
     * @param newPassword
     *            The new password in clear text
     */
    public ChangePassword(String oldPassword, String newPassword)
    {
        // A 33-character password throws here. A null password throws NullPointerException from
        // length().
        if (oldPassword.length() > 32) throw new IllegalArgumentException("Old password too long (32):" + oldPassword.length());
        if (newPassword.length() > 32) throw new IllegalArgumentException("New password too long (32):" + newPassword.length());

        this.oldPassword = oldPassword;
        this.newPassword = newPassword;
    }

    @Override
    protected String getSrc()
    {
        return "adm";
    }

    @Override
    protected void createRequest(XMLDocument doc, Element header, ConnectionAttributes con)
    {
        header.setAttribute("name", "setchangepassword");
        Element sel = doc.createElement("CHANGEPASSWORD");
        header.appendChild(sel);
        sel.setAttribute("client", con.getClient());
        sel.setAttribute("system", con.getSystemName());
        // Taken from getSrc, so this attribute always matches the request source.
        sel.setAttribute("src", getSrc());

        Element cont = doc.createElement("CHGPW");
        sel.appendChild(cont);
        String encryptedOld = encrypt(oldPassword, con);
        String encryptedNew = encrypt(newPassword, con);
        doc.appendTextChild(cont, "passwo", encryptedOld);
        doc.appendTextChild(cont, "passwn", encryptedNew);
        // The new password fills both the new and the confirmation value with the same ciphertext.
        doc.appendTextChild(cont, "passwc", encryptedNew);
    }
    
    // The key is derived from the user ID and the session ID
    private String encrypt(String password, ConnectionAttributes con)
    {
        // Each call requests its own RC4 instance, so the old and new passwords are encrypted
        // independently.
        return RC4.getRC4Instance(SecretText.set8ByteString(con.getUserIdnr()) + SecretText.set8ByteString(con.getSessionId())).encrypt(SecretText.fillString(password, " ", 63), true);
    }
}
