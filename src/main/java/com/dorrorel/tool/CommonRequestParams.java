/*
 * Request parameters that the application object fills with its shared fields on construction.
 */
package com.dorrorel.tool;

import com.dorrorel.uycnr.UyCNRApplication;

public class CommonRequestParams extends RequestParams
{
	public CommonRequestParams() {
		super();

		UyCNRApplication.getInstance().addCommonParams(this);
	}
	
	public void prepare() {}
}
