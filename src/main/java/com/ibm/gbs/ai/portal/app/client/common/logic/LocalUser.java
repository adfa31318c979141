/*
 * A client-side user type that inherits all its state from ClientUser and is marked Cloneable.
 */
package com.ibm.gbs.ai.portal.app.client.common.logic;

import com.ibm.gbs.ai.portal.framework.share.domain.ClientUser;

public class LocalUser extends ClientUser implements Cloneable{
    private static final long serialVersionUID = -7840463096602249026L;

}
