package com.uc4.communication.requests;

import com.uc4.api.MessageBox;
import com.uc4.api.Template;
import com.uc4.api.UC4ObjectName;
import com.uc4.api.UC4TimezoneName;
import com.uc4.api.UC4UserName;
import com.uc4.api.objects.IFolder;
import com.uc4.communication.ConnectionAttributes;
import com.uc4.util.XMLDocument;

import org.w3c.dom.Element;

/**
 * A class which creates an object on the UC4 server.
 */
public class CreateObject extends XMLRequest 
{
	private Template template;
	private IFolder folder;
	private UC4ObjectName name;
	private String title = "";

	/**
	 * Creates a CreateObject XML request object.
	 * @param name The name of the new object.
	 * @param template The template of the new object.
	 * @param folder The folder in which the object will be created.
	 */
	public CreateObject(UC4ObjectName name, Template template, IFolder folder)
	{
		if(name == null)
			throw new IllegalArgumentException("Name cannot be null");
		if(template == null)
			throw new IllegalArgumentException("Template cannot be null");
		if(folder == null)
			throw new IllegalArgumentException("Folder cannot be null");
		if(name.isEmpty())
			throw new IllegalArgumentException("Name must not be empty");
		
		if(template.isUser() && !(name instanceof UC4UserName))
			throw new IllegalArgumentException("UC4UserName is required for USER templates.");
		
		if(template.isTimezone() && !(name instanceof UC4TimezoneName))
			name = new UC4TimezoneName(name.getName());
		
		this.folder = folder;
		this.template = template;
		this.name = name;
	}
	
	/**
	 * Gets the value set by the Constructor.
	 * @return the folder in which the object will be created.
	 */
	public IFolder getFolder()
	{
		return this.folder;
	}
	
	/**
	 * Gets the previously set name of the title.
	 * @return The title of the object.
	 */
	public String getTitle()
	{
		return this.title;
	}
	
	/**
	 * Sets the title of the object to be created.
	 * A call to this method is optional.
	 * You can use this function to set the title of the object.
	 * If not set, it will be empty.
	 * @param title The title of the object (max 200 chars).
	 */
	public void setTitle(String title)
	{
		if(title.length() > 200)
			throw new IllegalArgumentException("Title too long (200)" + title.length());
		this.title = title;
	}
	
	/**
	 * Returns the name of the object to be created.
	 * @return The name of the object.
	 */
	public UC4ObjectName getName()
	{
		return this.name;
	}
	
	/**
	 * Returns the template used to create the object.
	 * @return The template.
	 */
	public Template getTemplate()
	{
		return this.template;
	}
	
	/**
	 * {@inheritDoc}
	 */
	@Override
	protected String getSrc() 
	{
		return "oh";
	}

	/**
	 * {@inheritDoc}
	 */
	@Override
	protected void createRequest(XMLDocument document, Element root,
								 ConnectionAttributes c)
	{
		root.setAttribute("name", "dupliobject");
		root.setAttribute("idnr", this.template.getIdnr());
		root.setAttribute("contentid", this.folder.getId());
		root.setAttribute("dupliName", this.name.getName());
		root.setAttribute("dupliTitle", this.title);
	}
	
	/**
	 * {@inheritDoc}
	 */
	@Override
	protected boolean isAllowedInClientZero() 
	{
		return true;
	}
	
	/**
	 * Sets the message box in which information
	 * or error messages will be added.
	 * @param messageBox The message box to set.
	 * @see com.uc4.api.MessageBox
	 */
	@Override
	public void setMessageBox(MessageBox messageBox)
	{
		super.setMessageBox(messageBox);
	}
}
