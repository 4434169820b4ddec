/*
 * Holds the pre- or post-condition list of an object as ConditionOrAction items, read from the
 * object's XML when constructed and written back by store. The constructor runs extractValues to
 * fill condActionList. After that, add, clear and iterator change or expose the list, and each
 * sets the dirty flag that store checks before writing items. setIFCondition changes both the
 * location code store writes and the rule validate applies, so it should be called before either.
 * validate checks every item and, for conditions, their when and else children recursively.
 */
package com.uc4.api.objects;

import com.uc4.util.XMLDocument;

import java.io.InvalidObjectException;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

import org.w3c.dom.Element;
import org.w3c.dom.Node;
import org.w3c.dom.NodeList;

/**
 * A list of conditions
 */
public class ConditionsSet implements Iterable<ConditionOrAction> {
    /**
     * Picks the PreCon/preconditions or PostCon/postconditions element names and the location code
     * 1 or 2.
     */
    private final boolean isPreCondition;
    private List<ConditionOrAction> condActionList;
    private final String idnr;
    private final String lnr;

    /**
     * Set by add, clear and iterator; while it stays false, store writes the wrapper elements but
     * no condition items.
     */
    private boolean dirty;
    private boolean isIF;

    ConditionsSet(boolean preCondition, XMLDocument doc, Element parent, String idnr, String lnr) {
        // idnr and lnr are only copied onto the elements and items that store writes.
        this.idnr = idnr;
        this.lnr = lnr;
        isPreCondition = preCondition;
        extractValues(doc, parent);
    }

    private void extractValues(XMLDocument doc, Element parent) {
        final String name = isPreCondition ? "PreCon" : "PostCon";
        // The list is created before any early return, so a missing PreCon/PostCon or conditions
        // element still leaves an empty, non-null list.
        condActionList = new ArrayList<ConditionOrAction>();
        //extract root <preCon> / <postCon> record ->
        final Element pce = (Element)parent.getElementsByTagName(name).item(0);
        if(pce == null) {
            //no parent element, so return 
            return;
        }
        //extract conditions
        final Element ce = (Element)pce.getElementsByTagName("conditions").item(0);
        if(ce == null) {
            return;
        }
        final NodeList nodes = ce.getChildNodes();
        // Only element children named action or condition become items, in document order; an
        // unknown id makes the factory throw InternalException, which aborts construction.
        for(int i = 0; i < nodes.getLength(); i++) {
            final Node n = nodes.item(i);
            if(n instanceof Element) {
                final Element e = (Element)n;
                if(e.getNodeName().equals("action")) {
                    condActionList.add(ConditionOrAction.createAction(e));
                }
                if(e.getNodeName().equals("condition")) {
                    condActionList.add(ConditionOrAction.createCondition(e));
                }
            }
        }
    }

    public void clear() {
        if(condActionList == null) {
            return;
        }
        condActionList.clear();
        dirty = true;
    }

    void setIFCondition() {
        isIF = true;
    }

    @Override
    public Iterator<ConditionOrAction> iterator() {
        if(condActionList == null) {
            return null;
        }
        //If user gets the iterator (read-only or changing) --> we assume changes to the condition list
        dirty = true;
        return condActionList.iterator();
    }

    public void add(ConditionOrAction co) {
        condActionList.add(co);
        dirty = true;
    }

    public int size() {
        if(condActionList == null) {
            return 0;
        }
        return condActionList.size();
    }

    // -- internal use --

    void store(final XMLDocument doc, Element parent, final int branchType) {
        final Element pce = doc.createElement(isPreCondition ? "preconditions" : "postconditions");
        parent.appendChild(pce);

        final Element pce2 = doc.createElement(isPreCondition ? "PreCon" : "PostCon");
        pce.appendChild(pce2);
        pce2.setAttribute("idnr", idnr);
        pce2.setAttribute("lnr", lnr);
        pce2.setAttribute("BranchType", Integer.toString(branchType));

        final Element ce = doc.createElement("conditions");
        pce2.appendChild(ce);
        ce.setAttribute("id", "CONDITIONS");
        ce.setAttribute("Idnr", idnr);
        ce.setAttribute("Lnr", lnr);
        // For example, a post-condition set marked IF writes location 3 on these elements, but
        // each item below still receives 2.
        String conditionType = (isPreCondition ? "1" : "2");
        if(isIF) {
            conditionType = "3";
        }
        ce.setAttribute("location", conditionType);
        pce.setAttribute("location", conditionType);

        // An untouched set loaded from XML returns here, leaving the conditions element with no
        // children.
        if(dirty == false) {
            return;
        }

        for(ConditionOrAction a : condActionList) {
            a.store(doc, ce, isPreCondition ? "1" : "2", idnr, lnr);
        }
    }

    //check conditions against type
    void validate() throws InvalidObjectException {
        if(condActionList == null) {
            //nothing to check
            return;
        }
        for(ConditionOrAction a : condActionList) {
            checkAllowedCondition(a);
        }
    }

    private void checkAllowedCondition(ConditionOrAction c) throws InvalidObjectException {
        // An IF set checks only isIF; the pre and post flags are not consulted.
        if(isIF) {
            //IF condition; validate against isIF-allowed conditions/actions
            if(!c.isIF()) {
                throw new InvalidObjectException("Condition or Action with ID '" + c.getId() + "' is not allowed as an IF condition.");
            }
        }
        else {
            //check if the condition/action is allowed as pre/post condition
            if(isPreCondition && !c.isBeforeCondition()) {
                throw new InvalidObjectException("Condition or Action with ID '" + c.getId() + "' is not allowed as a Pre-Condition.");
            }
            if(!isPreCondition && !c.isAfterCondition()) {
                throw new InvalidObjectException("Condition or Action with ID '" + c.getId() + "' is not allowed as a Post-Condition.");
            }
         }

        // Actions end the check here, so children of an action are never visited.
        if(c.isAction()) {
            return;
        }
        //check children of the condition
        final Condition c2 = (Condition)c;
        // whenIterator and elseIterator return null when their list is absent, hence the null
        // checks before walking the children.
        Iterator<ConditionOrAction> iterator = c2.whenIterator();
        if(iterator != null) {
            while(iterator.hasNext()) {
                checkAllowedCondition(iterator.next());
            }
        }
        iterator = c2.elseIterator();
        if(iterator != null) {
            while(iterator.hasNext()) {
                checkAllowedCondition(iterator.next());
            }
        }
    }
}
