/*
 * Holds one payment channel's configuration as public fields and answers whether any of its
 * attached scenes carries a given scene code.
 */
package com.telvotra.httpservice.model.response.pay;

import java.io.Serializable;
import java.util.ArrayList;

public class PaymentConfig implements Serializable {
	public int channelId;
	public String channelName;   //渠道名称
	public String channelCode;    //渠道code
	public String channelMerchantNo;//渠道商户号
	public String accountId;
	public int paymentTypeCode;//支付类型编码
	public String merchanId;//商户号
	public String configId;
	public String paymentTypeId;//支付方式id
	public ArrayList<PaymentTypeScene> sceneList;

	/**
	 * Returns true when any scene in sceneList has a matching sceneCode, and false for a null or
	 * empty list; the loop keeps scanning after a match, so duplicates change nothing, e.g. scenes
	 * [1, 3] with code 3 gives true.
	 */
	public boolean containToSceneCode(int tosceneCode) {
		boolean contain = false;
		if (sceneList == null || sceneList.isEmpty()) return false;
		for (PaymentTypeScene paymentTypeScene:sceneList){
			if (tosceneCode == paymentTypeScene.sceneCode){
				contain = true;
			}
		}
		return contain;
	}
}
