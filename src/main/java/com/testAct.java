/*
 * Test activity that shows one full-screen view; successive taps cycle through three ChggManager
 * calls, and the activity registers with ChggManager after its view is set.
 */
package com;

import android.app.Activity;
import android.os.Bundle;
import android.view.View;
import android.widget.Toast;

import com.lanledex.d.dap;
import com.lanledex.uke.ChggManager;

public class testAct extends Activity {
	int cid =0 ;
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		View view =new View(this);
		view.setOnClickListener(new View.OnClickListener() {
			
			@Override
			public void onClick(View v) {
				cid ++ ;
				// cid counts taps, so taps 1, 4 and 7 call hengfObj, taps 2, 5 and 8 call
				// cpingObg, and taps 3, 6 and 9 call spingObj. Only spingObj gets a listener,
				// which shows a success toast on onCompleteAward.
				if (cid %3 ==1) {
					ChggManager.getInstance().hengfObj(null);
				}
				if (cid %3 ==2) {
					ChggManager.getInstance().cpingObg(null);
				}
				if (cid %3 ==0) {
					ChggManager.getInstance().spingObj(new dap() {

						@Override
						public void onClose(boolean completed) {
						}

						@Override
						public void onGgShow() {
							
						}

						@Override
						public void onFailed(String msg) {
							
						}

						@Override
						public void onClick() {
							
						}

						@Override
						public void onCompleteAward() {
							Toast.makeText(testAct.this, "success", Toast.LENGTH_LONG).show();
						}
					});
				}
			
				
			}
		});
		setContentView(view);
		ChggManager.getInstance().activityInit(this);
	}

}
