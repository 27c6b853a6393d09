/*
 * Serializable request type with no fields; as JSON it becomes an empty object.
 */
package com.beldetor.business.aution.dto.auction;

import java.io.Serializable;

public class CWDealerCollectionFollowRequest implements Serializable {
}
