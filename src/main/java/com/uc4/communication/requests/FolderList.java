/*
 * Lists the contents of one folder, optionally filtered to executable objects or to a set of
 * object types. The constructors fix the folder and the filter. createRequest sends the folder id
 * and the filter as otypes. handleContent turns every row element of the reply into a
 * FolderListItem. Until a reply is handled, size, findByName and iteration behave as for an empty
 * folder.
 */
package com.uc4.communication.requests;

import com.uc4.api.FolderListItem;
import com.uc4.api.objects.IFolder;
import com.uc4.communication.ConnectionAttributes;
import com.uc4.util.NoRemoveIterator;
import com.uc4.util.XMLDocument;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashSet;
import java.util.Iterator;
import java.util.List;
import java.util.Set;

import org.w3c.dom.Element;
import org.w3c.dom.NodeList;

public class FolderList extends XMLRequest implements Iterable<FolderListItem>
{
    
    /**
     * Null until handleContent runs; replaced on each reply.
     */
    private ArrayList<FolderListItem>   list;
    private IFolder folder;
    private boolean executableOnly;
    /**
     * When set, this takes precedence over executableOnly, which this constructor leaves false.
     */
    private List<String> objectTypes;
    
    public FolderList(final IFolder folder) 
    {
    	this(folder, false);
    }

    public FolderList(final IFolder folder, final boolean executableOnly)
    {
    	if(folder == null) throw new IllegalArgumentException("folder cannot be null");
        this.folder = folder;
        this.executableOnly = executableOnly;
    }
    
    public FolderList(final IFolder folder, final List<String> types) 
	{
    	if(folder == null) throw new IllegalArgumentException("folder cannot be null");
		this.folder = folder;
		// A bad type throws IllegalArgumentException and a null list throws NullPointerException
		// inside the loop; either way only the folder has been stored.
		checkObjectTypes(types);
		this.objectTypes = types;
	}
	private void checkObjectTypes(List<String> types) 
	{
		String[] toCheck = { "CALE", "CALL", "CITC", "CLNT", "CODE", "CONN", "CPIT", "DOCU", "EVNT", "FILTER", "FOLD",
				"HOST", "HOSTG", "HSTA", "JOBF", "JOBG", "JOBI", "JOBP", "JOBQ", "JOBS", "JSCH", "LOGIN", "PRPT",
				"QUEUE", "SCRI", "SERV", "SYNC", "TZ", "USER", "USRG", "VARA", "XSL" };
		Set<String> allowed = new HashSet<String> (Arrays.asList(toCheck));
		for(String s : types)
		{
			// The match ignores case: "jobs" passes because it is upper-cased before the lookup.
			if(!allowed.contains(s.toUpperCase()))
			{
				throw new IllegalArgumentException("Unsupported object type '" + s + "'");
			}
		}
	}

	/* (non-Javadoc)
     * @see com.uc4.communication.requests.XMLRequest#createRequest(com.uc4.util.XMLDocument, org.w3c.dom.Element, com.uc4.communication.ConnectionAttributes)
     */
    @Override
    protected void createRequest(XMLDocument document, Element blk, ConnectionAttributes connection)
    {
        blk.setAttribute("name", "getfoldercontent");
        if(objectTypes != null)
        {
        	// Builds a comma-separated list of upper-cased, single-quoted types. Example: ["jobs",
        	// "Scri"] gives 'JOBS','SCRI', while an empty list gives an empty string, the same as
        	// no filter.
        	StringBuilder b = new StringBuilder();
			boolean first = true;
			for(String s : objectTypes)
			{
				if (!first) b.append (',');
				b.append ('\'');
				b.append (s.toUpperCase());
				b.append ('\'');
				first =false;
			}
			blk.setAttribute("otypes", b.toString ());
        }
        else
        {
        	// Without a type list, "EXEC" asks for executable objects only and an empty value asks
        	// for all of them.
        	blk.setAttribute("otypes", this.executableOnly ? "EXEC" : "");
        }
        blk.setAttribute("contentid", folder.getId());
    }

    /* (non-Javadoc)
     * @see com.uc4.communication.requests.XMLRequest#getSrc()
     */
    @Override
    protected String getSrc()
    {
        return "oh";
    }

    /* (non-Javadoc)
     * @see com.uc4.communication.requests.XMLRequest#handleContent(com.uc4.util.XMLDocument, com.uc4.communication.ConnectionAttributes)
     */
    @Override
    protected void handleContent(XMLDocument document, ConnectionAttributes connection)
    {
        // Every row element anywhere in the reply counts, and each item is given this folder's id.
        NodeList rows = document.getElementsByTagName("row");
        list = new ArrayList<FolderListItem>(rows.getLength());
        for(int i = 0; i < rows.getLength(); i++)
        {
            Element row = (Element) rows.item(i);
            list.add(new FolderListItem(row, folder.getId()));
        }
    }
    
    /**
     * Exact, case-sensitive match that returns the first hit, or null, also before a handled reply.
     */
    public FolderListItem findByName(final String name)
    {
        if(list == null) return null;
        for(final FolderListItem item : list)
        {
            if(item.getName().equals(name))
                return item;
        }
        return null;
    }
    
    public int size()
    {
        // 0 before a reply as well as for an empty folder.
        if(list == null)
            return 0;
        return list.size();
    }
    
    public Iterator<FolderListItem> iterator()
    {
        // Returns no items before a reply has been handled. The returned iterator does not support
        // remove.
        if(list == null)
            return new ArrayList<FolderListItem>().iterator();
        return new NoRemoveIterator<FolderListItem>(list.iterator());
    }
}
