/*
 * Stand-in for a channel's share part: component 3 in the SDK params. No share service is
 * reached here, so share, invite and parise report done at once.
 */
package com.channel.share;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;

import com.dorrivan.integrate.adapter.DYBShareAdapter;
import com.dorrivan.integrate.bean.InviteParams;
import com.dorrivan.integrate.bean.PariseParams;
import com.dorrivan.integrate.bean.ShareParams;
import com.dorrivan.integrate.helper.SDKHelper;

public class ChannelShareAdapter extends DYBShareAdapter {

	public ChannelShareAdapter(Activity context) {
		super(context);
	}

	@Override
	public void share(Activity context, ShareParams shareParams) {
		SDKHelper.shareSuccess();
	}

	@Override
	public void invite(Activity context, InviteParams inviteParams) {
		SDKHelper.inviteSuccess();
	}

	@Override
	public void parise(Activity context, PariseParams pariseParams) {
		SDKHelper.likeSuccess();
	}

	@Override
	public void launchMarket(Activity context) {
		context.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("market://details?id=" + context.getPackageName())));
	}
}
