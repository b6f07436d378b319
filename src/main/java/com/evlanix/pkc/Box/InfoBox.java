/*
 * Information panel that turns eleven string resources into Text lines attached to the box and
 * stacks them from top to bottom. Each line is centred on the box width, and its vertical position
 * is measured up from the box height, so the block is anchored to the bottom of the box.
 */
package com.evlanix.pkc.Box;

import com.evlanix.pkc.Interface.IMainActivityController;
import com.evlanix.pkc.MainActivity;
import com.evlanix.pkc.R;

import org.andengine.entity.text.Text;
import org.andengine.opengl.font.Font;
import org.andengine.opengl.texture.region.ITextureRegion;

public class InfoBox extends BaseBox {
	private Text mTexts[];
	private MainActivity mMainActivity;

	public InfoBox(MainActivity pMainActivity, IMainActivityController pActivityController, ITextureRegion pBoxTextureRegion,
			ITextureRegion pTitleTextureRegion, Font pFontstyle) {
		super(pActivityController, pBoxTextureRegion, pTitleTextureRegion);
		mMainActivity = pMainActivity;
		String mStrings[] = {
				mMainActivity.getString(R.string.info1),
				mMainActivity.getString(R.string.info2),
				mMainActivity.getString(R.string.info3),
				mMainActivity.getString(R.string.info4),
				mMainActivity.getString(R.string.info5),
				mMainActivity.getString(R.string.info6),
				mMainActivity.getString(R.string.info7),
				mMainActivity.getString(R.string.info8),
				mMainActivity.getString(R.string.info9),
				mMainActivity.getString(R.string.info10),
				mMainActivity.getString(R.string.info11) };
		// The array length follows the string list, but the positioning below uses indices 0 to 10
		// directly, so both must keep exactly eleven entries.
		mTexts = new Text[mStrings.length];
		for (int i = 0; i < mTexts.length; i++) {
			mTexts[i] = new Text(0, 0, pFontstyle, mStrings[i], pActivityController.getVertexBufferObjectManager());
			mBox.attachChild(mTexts[i]);
		}

		// Positions are set after the texts exist because centring needs each measured width. Rows
		// step 30 pixels: a 400-high box puts the first line at y 50 and the last at y 350.
		mTexts[0].setPosition((mBox.getWidth() - mTexts[0].getWidth()) / 2, mBox.getHeight() - 350);
		mTexts[1].setPosition((mBox.getWidth() - mTexts[1].getWidth()) / 2, mBox.getHeight() - 320);
		mTexts[2].setPosition((mBox.getWidth() - mTexts[2].getWidth()) / 2, mBox.getHeight() - 290);
		mTexts[3].setPosition((mBox.getWidth() - mTexts[3].getWidth()) / 2, mBox.getHeight() - 260);
		mTexts[4].setPosition((mBox.getWidth() - mTexts[4].getWidth()) / 2, mBox.getHeight() - 230);
		mTexts[5].setPosition((mBox.getWidth() - mTexts[5].getWidth()) / 2, mBox.getHeight() - 200);
		mTexts[6].setPosition((mBox.getWidth() - mTexts[6].getWidth()) / 2, mBox.getHeight() - 170);
		mTexts[7].setPosition((mBox.getWidth() - mTexts[7].getWidth()) / 2, mBox.getHeight() - 140);
		mTexts[8].setPosition((mBox.getWidth() - mTexts[8].getWidth()) / 2, mBox.getHeight() - 110);
		mTexts[9].setPosition((mBox.getWidth() - mTexts[9].getWidth()) / 2, mBox.getHeight() - 80);
		mTexts[10].setPosition((mBox.getWidth() - mTexts[10].getWidth()) / 2, mBox.getHeight() - 50);
	}

}
