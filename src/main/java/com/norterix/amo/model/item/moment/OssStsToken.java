/*
 * Serializable holder for temporary storage credentials and their expiry, kept as text.
 */
package com.norterix.amo.model.item.moment;

import java.io.Serializable;

/**
 *  STS 临时访问凭证
 */
public class OssStsToken implements Serializable {

	public String expiration;
    public String securityToken;
    public String stsAccessKey;
    public String stsAccessKeySecret;
}
