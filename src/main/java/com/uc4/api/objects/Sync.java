package com.uc4.api.objects;

import com.uc4.communication.ConnectionAttributes;
import com.uc4.util.ArrayListDecorator;
import com.uc4.util.XMLDocument;

import java.io.InvalidObjectException;
import java.util.Iterator;

import org.w3c.dom.Element;
import org.w3c.dom.NodeList;

/**
 * encapsulates the UC4Object Synchronization Point and interface for accessing information of all contained tags.
 */
public class Sync extends UC4Object {

	/**
	 * These are the element and attribute names of the SYNC section, shared by load and store.
	 */
	private static final String SYNC = "SYNC";
	private static final String STATE = "State";
	private static final String RULE = "Rule";
	private static final String ROW = "row";
	private static final String STATUS = "Status";
	private static final String TEXT = "Text";
	private static final String ACTION = "Action";
	private static final String STATUS_CHECK = "StatusCheck";
	private static final String OPERATOR_CHECK = "OperatorCheck";
	private static final String VALUE_CHECK = "ValueCheck";
	private static final String OPERATOR_SET = "OperatorSet";
	private static final String STATUS_SET = "StatusSet";
	private static final String VALUE_SET = "ValueSet";

	private XHeader xHeader;
	private SyncAttributes attr;
	private ArrayListDecorator<SyncState> syncStates;
	private ArrayListDecorator<SyncAction> syncActions;
	private boolean dirty;


	@Override
	protected void loadContent(XMLDocument xmlDoc, ConnectionAttributes conData) {
		xHeader = new XHeader(xmlDoc);
		attr = new SyncAttributes(xmlDoc);
		Element sync = (Element) xmlDoc.getElementsByTagName(SYNC).item(0);
		// Only the first State and Rule elements are used. If either is missing, item(0) is null
		// and the next call throws NullPointerException.
		Element states = (Element) sync.getElementsByTagName(STATE).item(0);
		Element rules = (Element) sync.getElementsByTagName(RULE).item(0);
		syncStates = new ArrayListDecorator<SyncState>();
		syncActions = new ArrayListDecorator<SyncAction>();
		NodeList syncStateRows = states.getElementsByTagName(ROW);
		for (int i = 0; i < syncStateRows.getLength(); i++) {
			Element row = (Element) syncStateRows.item(i);
			syncStates.add(new SyncState(row.getAttribute(STATUS), row.getAttribute(TEXT)));
		}
		NodeList syncActionRows  = rules.getElementsByTagName(ROW);
		for (int i = 0; i < syncActionRows.getLength(); i++) {
			Element row = (Element) syncActionRows.item(i);
			
			// A missing attribute reads as the empty string, so an absent ValueCheck or ValueSet
			// throws NumberFormatException.
			syncActions.add(new SyncAction(row.getAttribute(ACTION), row.getAttribute(STATUS_CHECK),  
										   row.getAttribute(OPERATOR_CHECK), Integer.parseInt(row.getAttribute(VALUE_CHECK)),
										   row.getAttribute(STATUS_SET), 
										   row.getAttribute(OPERATOR_SET), Integer.parseInt(row.getAttribute(VALUE_SET))));
		}
		
		// Every later change of the lists, also a removal through their iterators, marks the object
		// dirty. Clearing the flag after loading keeps unchanged states and actions from being
		// rewritten.
		syncStates.setListener(() -> dirty = true);
		syncActions.setListener(() -> dirty = true);
		dirty = false;
	}

	/**
	 * gets the xheader interface for this object.
	 * 
	 * @return XHeader
	 */
	public XHeader header() {
		return xHeader;
	}

	/**
	 * gets the interface for all attribute informations about this object.
	 * 
	 * @return SyncAttributes
	 */
	public SyncAttributes attributes() {
		return attr;
	}

	/**
	 * returns a iterator for all synchronization state informations contained by this object. These can be either existing state informations or ones added by calling addState.
	 * 
	 * @return the iterator for all contained state informations.
	 * @see #addState(SyncState)
	 */
	public Iterator<SyncState> stateIterator() {
		return syncStates.iterator();
	}

	/**
	 * adds a synchronization point state definition.
	 * 
	 * @param ss the SyncState object to be added.
	 * @see SyncState
	 */
	public void addState(SyncState ss) {
		// There is no duplicate check, so the same state can be written twice.
		syncStates.add(ss);
	}


	/**
	 * removes a given SyncState object from this SYNC object definition if there is currently an according object defined.
	 * 
	 * @param ss the SyncState object to be removed.
	 * @return true if the object has been removed.
	 * @see SyncState
	 * @see #stateSize()
	 */
	public boolean removeState(SyncState ss) {
		// Matches by equals and removes only the first match. The list sets dirty only when something
		// was actually removed.
		return syncStates.remove(ss);
	}

	/**
	 * returns the number of contained synchronization point states.
	 * 
	 * @return the number of state objects contained.
	 */
	public int stateSize() {
		return syncStates.size();
	}
	
	/**
	 * returns a iterator for all synchronization action informations contained by this object. These can be either existing action informations or ones added by calling addAction.
	 * 
	 * @return the iterator for all contained action informations.
	 * @see #addAction(SyncAction)
	 */
	public Iterator<SyncAction> actionIterator() {
		return syncActions.iterator();
	}

	/**
	 * adds a synchronization point action definition.
	 * 
	 * @param ss the SyncAction object to be added.
	 * @see SyncAction
	 */
	public void addAction(SyncAction ss) {
		syncActions.add(ss);
	}


	/**
	 * removes a given SyncAction object from this SYNC object definition if there is currently an according object defined.
	 * 
	 * @param ss the SyncAction object to be removed.
	 * @return true if the object has been removed.
	 * @see SyncAction
	 * @see #actionSize()
	 */
	public boolean removeAction(SyncAction ss) {
		return syncActions.remove(ss);
	}

	/**
	 * returns the number of contained synchronization point actions.
	 * 
	 * @return the number of action objects contained.
	 */
	public int actionSize() {
		return syncActions.size();
	}
	
	
	/**
	 * checks that the current state, if set, is one of the defined states.
	 * 
	 * @throws InvalidObjectException if the object could not be validated.
	 */
	@Override
	public void validate() throws InvalidObjectException {
		/* check if we have to check ... */
		if (attributes().getCurrentState().length() == 0) {return;}
		// The check is exact and case-sensitive. With states "A" and "B", a current state "C"
		// throws, while an empty current state skips the check above.
		Iterator<SyncState> i = stateIterator();
		while (i.hasNext()) {
			if (((SyncState) i.next()).getState().equals(attributes().getCurrentState())) {
				return;
			}
		}
		throw new InvalidObjectException("Current State '" + attributes().getCurrentState() + "' is not a valid State:" + syncStates);
	}

	/**
	 * stores all informations of this object into the given parent element. States and actions are only written if they have changed.
	 * 
	 * @param xmlDoc the documents container to be used
	 * @param parent the parent element, normally the top level <code>UC4Object</code>
	 * @see XMLDocument
	 */
	@Override
	protected void storeContent(XMLDocument xmlDoc, Element parent, ConnectionAttributes conData) {
		// Header and attributes are stored first on every call, and each decides for itself
		// whether to write.
		xHeader.store(xmlDoc, parent);
		attr.store(xmlDoc, parent);
		
		// One changed state or action rewrites both the State and Rule lists completely. Any change
		// of the lists sets dirty, also a removal through stateIterator() or actionIterator().
		if (dirty) {
			Element sync = xmlDoc.createElement(SYNC);
			parent.appendChild(sync);
			Element states = xmlDoc.createElement(STATE);
			sync.appendChild(states);
			Iterator<SyncState> i = stateIterator();
			Element row;
			while (i.hasNext()) {
				SyncState state = i.next();
				row = xmlDoc.createElement(ROW);
				states.appendChild(row);
				row.setAttribute(STATUS, state.getState());
				row.setAttribute(TEXT, state.getDescription());
			}
			
			Element rules = xmlDoc.createElement(RULE);
			sync.appendChild(rules);
			Iterator<SyncAction> j = actionIterator();
			while (j.hasNext()) {
				SyncAction action = j.next();
				row = xmlDoc.createElement(ROW);
				rules.appendChild(row);
				row.setAttribute(ACTION, action.getAction());
				row.setAttribute(STATUS_CHECK, action.getOnState());
				row.setAttribute(OPERATOR_CHECK, action.getOnOperator());
				// Values are written as decimal strings so that loadContent can read them back
				// with parseInt.
				row.setAttribute(VALUE_CHECK, Integer.toString(action.getOnValue()));
				row.setAttribute(STATUS_SET, action.getNewState());
				row.setAttribute(OPERATOR_SET, action.getNewOperator());
				row.setAttribute(VALUE_SET, Integer.toString(action.getNewValue()));
			}
			
		}
	}
	
	@Override
	public boolean isExecutable() {
		return false;
	}

}
