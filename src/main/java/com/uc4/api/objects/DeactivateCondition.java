package com.uc4.api.objects;

import com.uc4.util.XMLDocument;

import org.w3c.dom.Element;

/**
 * Automatic deactivation condition of objects. Used with tasks.
 */
public class DeactivateCondition {
	private TaskState when;
	private Type type;

	private int delay;

	/** Set by setDelay and setWhen, so the attributes that hold this condition store it. */
	private boolean dirty;

	/**
	 * Type of deactivation condition.
	 */
	public enum Type {
		/** Task will never get automatically deactivated.*/
		 Never,
		 /**
		 * Task will always get deactivated at midnight (by maintenance processing)
		 * after the delay time has expired.
		 */
		 Always,
		 /**
		 * Deactivates a task with a successful last run after it has switched to a
		 * specific state and after the delay time has expired.
		 */
		 AfterErrorFreeExecution,
		 /**
		 * Always deactivates a task with a successful last run after the delay time has expired,
		 * even if the task had been at an intermediate state (e.g., Waiting for Predecessors) in between.
		 */
		 AfterErrorFreeRestart;
	}

	/**
	 * Creates a deactivation condition of the given type.
	 * @param type Type of deactivation condition. Can not be null.
	 * @throws IllegalArgumentException if type is null.
	 */
	public DeactivateCondition(Type type) {
		if(type==null) throw new IllegalArgumentException("Type must not be null");
		this.type=type;
	}

	DeactivateCondition(XMLDocument xml,Element el) {

		if(xml.getNodeValue(el,"AutoDeactNo").equals("1")) {
			type=Type.Never;
		} else {
			if(xml.getNodeValue(el,"AutoDeact1ErrorFree").equals("1")) {
				type=Type.AfterErrorFreeExecution;
				delay=Integer.parseInt(xml.getNodeValue(el,"DeactDelay"));
			} else {
				if(xml.getNodeValue(el,"AutoDeactErrorFree").equals("1")) {
					type=Type.AfterErrorFreeRestart;
					delay=Integer.parseInt(xml.getNodeValue(el,"DeactDelay"));
					String when=xml.getNodeValue(el,"DeactWhen");
					if(when.trim().length()>0) {
						this.when=new TaskState(when);
					}
				} else {
					if(xml.getNodeValue(el,"AutoDeactAlways").equals("1")) {
						type=Type.Always;
						delay=Integer.parseInt(xml.getNodeValue(el,"DeactDelay"));
					}
				}
			}
		}

	}

	/**
	 * Returns the Delay Time in minutes (DEFAULT = 0). (1-1440; 1440=24 Hours).
	 * @return Delay Time in minutes (DEFAULT = 0). (1-1440; 1440=24 Hours).
	 */
	public int getDelay() {
		return delay;
	}

	/**
	 * Delay Time in minutes (DEFAULT = 0). (1-1440; 1440=24 Hours).
	 * @param delay New value of delay.
	 */
	public void setDelay(int delay) {
		this.delay = delay;
		dirty = true;
	}


	/**
	 * Returns the type of the deactivation condition. Can not be changed.
	 * @return Instance of {@code DeactivateCondition.Type}
	 */
	public Type getType() {
		return type;
	}

 	/**
 	 * Returns the current task state.
 	 * @return Current task state.
 	 */
	public TaskState getWhen() {
		return when;
	}


	/**
	 * Sets the task state.
	 * @param when New task state.
	 */
	public void setWhen(TaskState when) {
		this.when = when;
		dirty = true;
	}

	boolean isDirty() {
		return dirty;
	}


	void store(XMLDocument xml, Element el) {

		if(type==Type.Never) {
			xml.appendTextChild(el,"AutoDeactNo",true);
		} else {
			xml.appendTextChild(el,"AutoDeactNo",false);
		}

		if(type==Type.AfterErrorFreeExecution) {
			xml.appendTextChild(el,"AutoDeact1ErrorFree",true);
		} else {
			xml.appendTextChild(el,"AutoDeact1ErrorFree",false);
		}


		if(type==Type.AfterErrorFreeRestart) {
			xml.appendTextChild(el,"AutoDeactErrorFree",true);
		} else {
			xml.appendTextChild(el,"AutoDeactErrorFree",false);
		}

		xml.appendTextChild(el,"DeactWhen",when==null ? "" : when.getName());
		xml.appendTextChild(el,"DeactDelay",Integer.toString(delay));

		if(type==Type.Always) {
			xml.appendTextChild(el,"AutoDeactAlways",true);
		} else {
			xml.appendTextChild(el,"AutoDeactAlways",false);
		}

	}


	@Override
	public String toString() {
		return "DeactivateCondition [when=" + when + ", type=" + type
				+ ", delay=" + delay + "]";
	}

	@Override
	public int hashCode() {
		final int prime = 31;
		int result = 1;
		result = prime * result + delay;
		result = prime * result + ((type == null) ? 0 : type.hashCode());
		result = prime * result + ((when == null) ? 0 : when.hashCode());
		return result;
	}

	@Override
	public boolean equals(Object obj) {
		if (this == obj)
			return true;
		if (obj == null)
			return false;
		if (getClass() != obj.getClass())
			return false;
		DeactivateCondition other = (DeactivateCondition) obj;
		if (delay != other.delay)
			return false;
		if (type != other.type)
			return false;
		if (when == null) {
			if (other.when != null)
				return false;
		} else if (!when.equals(other.when))
			return false;
		return true;
	}


}
