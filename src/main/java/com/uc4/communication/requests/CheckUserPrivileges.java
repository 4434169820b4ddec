package com.uc4.communication.requests;

import com.uc4.api.UC4UserName;
import com.uc4.api.objects.UserPrivileges;
import com.uc4.communication.ConnectionAttributes;
import com.uc4.util.NoRemoveIterator;
import com.uc4.util.XMLDocument;

import java.util.Arrays;
import java.util.Iterator;
import java.util.List;

import org.w3c.dom.Element;
import org.w3c.dom.NodeList;

/**
 * Checks the privileges of the specified users. If there are multiple users or privileges to check, there is no need to
 * invoke this request for each of them, multiple candidates can be added to perform a single request.<br>
 * <br>
 * After the request has been sent, the candidates need to be checked if the privilege was granted.
 * 
 * <pre>
 * CheckUserPrivileges auth = new CheckUserPrivileges(new Candidate([UserName], [Privilege]));
 * client.sendAndWait(auth);
 * for (Candidate candidate : auth)
 * {
 *     if (candidate.getResult() == false)
 *     {
 *         System.out.println("Access denied on " + candidate.getUser().getName());
 *         return;
 *     }
 * }
 * </pre>
 * 
 */
public class CheckUserPrivileges extends XMLRequest implements Iterable<CheckUserPrivileges.Candidate>
{
    private List<Candidate> list;

    /**
     * Creates a new <code>CheckUserPrivileges</code> request
     * 
     * @param candiates
     *            The candidates to check
     * @throws IllegalArgumentException
     *             if the list of candidates is null or empty (i.e. no candidates to check)
     */
    @SuppressWarnings("deprecation")
    public CheckUserPrivileges(Candidate... candiates)
    {
        if (candiates == null || candiates.length == 0) throw new IllegalArgumentException("Candiate missing");

        list = Arrays.asList(candiates);
    }

    /**
     * Represents a candidate used by {@link CheckUserPrivileges} - the candidate contains an user name, its privilege,
     * and (after sending the request) the result.
     */
    public static class Candidate
    {
        private final UC4UserName name;
        private final UserPrivileges.Privilege priv;
        private boolean result;

        /**
         * Creates a new candidate.
         * 
         * @param name
         *            Name of the user to check, must not be empty!
         * @param priv
         *            Privilege to check for, must not be {@code null}
         * @throws IllegalArgumentException
         *             if the name of the user is empty or the {@code priv} is {@code null}
         */
        @SuppressWarnings("deprecation")
        public Candidate(UC4UserName name, UserPrivileges.Privilege priv)
        {
            if (name.isEmpty()) throw new IllegalArgumentException("Name of the user is missing");
            if (priv == null) throw new IllegalArgumentException("Privilege cannot be null");
            this.name = name;
            this.priv = priv;
        }

        /**
         * Returns the name of the user that needs to be checked
         * 
         * @return The user's name
         */
        public UC4UserName getUser()
        {
            return name;
        }

        /**
         * Returns the privilege to be checked
         * 
         * @return The privilege
         */
        public UserPrivileges.Privilege getPrivilege()
        {
            return priv;
        }

        /**
         * Returns the result of this candidate, i.e. if the user has the privilege or not.<br>
         * This method can only return a valid information after a request has been sent, as it is only filled by the
         * response.
         * 
         * @return The result, i.e. if the privilege is granted, or not
         */
        public boolean getResult()
        {
            return result;
        }

        @Override
        public int hashCode()
        {
            final int prime = 31;
            int result = 1;
            result = prime * result + ((name == null) ? 0 : name.hashCode());
            result = prime * result + ((priv == null) ? 0 : priv.hashCode());
            return result;
        }

        @Override
        public boolean equals(Object obj)
        {
            if (this == obj) return true;
            if (obj == null) return false;
            if (getClass() != obj.getClass()) return false;
            Candidate other = (Candidate) obj;
            if (name == null)
            {
                if (other.name != null) return false;
            }
            else if (!name.equals(other.name)) return false;
            if (priv != other.priv) return false;
            return true;
        }

        @Override
        public String toString()
        {
            return "Candidate [name=" + name + ", privilege=" + priv + ", result=" + result + "]";
        }
    }

    @Override
    protected void createRequest(XMLDocument doc, Element header, ConnectionAttributes con)
    {
        header.setAttribute("name", "checkprivileges");
        header.setAttribute("system", con.getSystemName());
        header.setAttribute("client", con.getClient());

        Element sel = doc.createElement("CHECKPRIVILEGES");
        header.appendChild(sel);

        Element candidates = doc.createElement("Candidates");
        sel.appendChild(candidates);
        candidates.setAttribute("rowCount", Integer.toString(list.size()));
        for (Candidate itm : list)
        {
            Element row = doc.createElement("row");
            candidates.appendChild(row);
            row.setAttribute("UserName", itm.getUser().getName());
            row.setAttribute("AccessCode", itm.getPrivilege().getID().substring(1));
        }
    }

    @Override
    protected void handleContent(XMLDocument doc, ConnectionAttributes con)
    {
        NodeList list = doc.getElementsByTagName("row");
        for (int i = 0; i < list.getLength(); i++)
        {
            Element row = (Element) list.item(i);
            this.list.get(i).result = row.getAttribute("CheckResult").equals("1");
        }
    }

    @Override
    protected String getSrc()
    {
        return "adm";
    }

    /**
     * Returns an interator over the checked candidates.<br>
     * The elements will be mutable, so the result for the privileges can be read after the request has been sent.
     * 
     * @return The iterator
     */
    @Override
    public Iterator<Candidate> iterator()
    {
        return new NoRemoveIterator<CheckUserPrivileges.Candidate>(list.iterator());
    }

    /**
     * Gets the size of the list, which is the number of candidates send by this request
     * 
     * @return The size of the request
     */
    public int size()
    {
        if (list == null) return 0;
        return list.size();
    }
}
