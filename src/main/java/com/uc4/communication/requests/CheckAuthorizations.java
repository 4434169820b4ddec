package com.uc4.communication.requests;

import com.uc4.api.UC4ObjectName;
import com.uc4.api.objects.UserRight;
import com.uc4.communication.ConnectionAttributes;
import com.uc4.util.NoRemoveIterator;
import com.uc4.util.XMLDocument;

import java.util.Arrays;
import java.util.Iterator;
import java.util.List;

import org.w3c.dom.Element;
import org.w3c.dom.NodeList;

/**
 * Checks the access right of the current user for the specified object. If there are multiple objects to check, there is
 * no need to invoke this request for each object, multiple objects can be added to perform a single request.<br>
 * <br>
 * After the request has been sent, the candidates need to be checked if the access was granted.
 * 
 * <pre>
 * CheckAuthorizations auth = new CheckAuthorizations(new Candidate([ObjectName], [ObjectType], 'W'));
 * client.sendAndWait(auth);
 * for (Candidate candidate : auth)
 * {
 *     if (candidate.getResult() == false)
 *     {
 *         System.out.println("Access denied on " + candidate.getName().getName());
 *         return;
 *     }
 * }
 * </pre>
 * 
 */
public class CheckAuthorizations extends XMLRequest implements Iterable<CheckAuthorizations.Candidate>
{
    private List<Candidate> list;

    /**
     * Creates a new <code>CheckAuthorizations</code> request
     * 
     * @param candiates
     *            The candidates to check
     * @throws IllegalArgumentException
     *             if the list of candidates is null or empty (i.e. no candidates to check)
     */
    public CheckAuthorizations(Candidate... candiates)
    {
        if (candiates == null || candiates.length == 0) throw new IllegalArgumentException("Candiate missing");

        list = Arrays.asList(candiates);
    }

    /**
     * Represents a candidate used by {@link CheckAuthorizations} - the candidate contains an object name, its type, the
     * access type name, and (after sending the request) the result.
     */
    public static class Candidate
    {
        private final UC4ObjectName obj;
        private final UserRight.Type objectType;
        private final char access;
        private boolean result;

        /**
         * Creates a new candidate.
         * 
         * @param obj
         *            Name of the object to work on, must not be empty!
         * @param objectType
         *            Type of the object, must not be {@code null}!
         * @param access
         *            Access to check for, must be a valid access modifier
         * @throws IllegalArgumentException
         *             if the name of the object is empty, the object type is {@code null}, or the access modifier is
         *             not valid
         */
        public Candidate(UC4ObjectName obj, UserRight.Type objectType, char access)
        {
            if (obj.isEmpty()) throw new IllegalArgumentException("Name of the object is empty");
            if (objectType == null) throw new IllegalArgumentException("Object type cannot be null");
            if ("RWXDCSPML".indexOf(access) == -1) throw new IllegalArgumentException("Invalid access mode (RWXDCSPML):" + access);
            this.obj = obj;
            this.objectType = objectType;
            this.access = access;
        }

        /**
         * Returns the result of this candidate, i.e. if the user has access to this object or not.<br>
         * This method can only return a valid information after a request has been sent, as it is only filled by the
         * response.
         * 
         * @return The result, i.e. if there is access, or not
         */
        public boolean getResult()
        {
            return result;
        }

        /**
         * Returns the name of the object that needs to be checked
         * 
         * @return The object's name
         */
        public UC4ObjectName getName()
        {
            return obj;
        }

        /**
         * Returns the type of the object that gets checked
         * 
         * @return The object's type
         */
        public UserRight.Type getObjectType()
        {
            return objectType;
        }

        /**
         * Returns the access to be checked, the access is a UC4 specific access modifier
         * 
         * @return The access modifier
         */
        public char getAccess()
        {
            return access;
        }

        @Override
        public int hashCode()
        {
            final int prime = 31;
            int result = 1;
            result = prime * result + ((obj == null) ? 0 : obj.hashCode());
            result = prime * result + ((objectType == null) ? 0 : objectType.hashCode());
            result = prime * result + access;
            return result;
        }

        @Override
        public boolean equals(Object obj)
        {
            if (this == obj) return true;
            if (obj == null) return false;
            if (getClass() != obj.getClass()) return false;
            Candidate other = (Candidate) obj;
            if (this.obj == null)
            {
                if (other.obj != null) return false;
            }
            else if (!this.obj.equals(other.obj)) return false;
            if (objectType != other.objectType) return false;
            if (access != other.access) return false;
            return true;
        }

        /**
         * Returns a debug information about this candidate.
         * 
         * @return A string containing the name of the object with its accociated type and the result
         */
        @Override
        public String toString()
        {
            return "Candidate [name=" + obj + ", objectType=" + objectType + ", access=" + access + ", result=" + result + "]";
        }
    }

    @Override
    protected void createRequest(XMLDocument doc, Element header, ConnectionAttributes con)
    {
        header.setAttribute("name", "checkauthorizations");
        header.setAttribute("system", con.getSystemName());
        header.setAttribute("client", con.getClient());

        Element sel = doc.createElement("CHECKAUTHORIZATIONS");
        header.appendChild(sel);

        Element candidates = doc.createElement("Candidates");
        sel.appendChild(candidates);
        candidates.setAttribute("rowCount", Integer.toString(list.size()));
        for (Candidate itm : list)
        {
            Element row = doc.createElement("row");
            candidates.appendChild(row);
            row.setAttribute("ObjectName", itm.getName().getName());
            row.setAttribute("ObjectType", itm.getObjectType().name());
            row.setAttribute("AccessCode", Character.toString(itm.getAccess()));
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
     * Returns an interator over the checked objects.<br>
     * The elements will be mutable, so the result for the object access privileges can be read after the request has
     * been sent.
     * 
     * @return The iterator
     */
    @Override
    public Iterator<Candidate> iterator()
    {
        return new NoRemoveIterator<CheckAuthorizations.Candidate>(list.iterator());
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
