package com.uc4.communication.requests;

import com.uc4.api.UC4ObjectName;
import com.uc4.api.UC4UserName;
import com.uc4.api.objects.UC4Object;
import com.uc4.api.objects.User;

/**
 * Closes an object that OpenObject opened: the server resets its opened flag, so others can open
 * it for writing again.
 */
public class CloseObject extends ResetOpenFlag {

    /**
     * @param object the opened object; a user is named "name/department"
     */
    public CloseObject(UC4Object object) {
        super(object instanceof User ? new UC4UserName(object.getName()) : new UC4ObjectName(object.getName()));
    }
}
