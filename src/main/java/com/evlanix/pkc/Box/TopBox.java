/*
 * Shows a six-row high-score table inside the box. The constructor creates a rank, name and score
 * Text for each row, attaches them, then calls readTop to fill them from preferences. Each row
 * reads its name from the key prefer_top_player_i and its score from prefer_top_score_i. readTop
 * is public, so it can be called again to refresh the table; in the constructor any exception it
 * throws is printed and the texts stay as they are.
 */
package com.evlanix.pkc.Box;

import android.util.Log;

import com.veltalin.libs.Support.Support;
import com.evlanix.pkc.Info.GameInfo;
import com.evlanix.pkc.Interface.IMainActivityController;

import org.andengine.entity.text.Text;
import org.andengine.entity.text.exception.OutOfCharactersException;
import org.andengine.opengl.font.Font;
import org.andengine.opengl.texture.region.ITextureRegion;

public class TopBox extends BaseBox {

	private Text mTextStts[] = new Text[6], // stts, vi tri
			mTextName[] = new Text[6], // ten
			mTextScores[] = new Text[6]; // diem

	public TopBox(Font pFont, IMainActivityController pActivityController, ITextureRegion pBoxTextureRegion,
			ITextureRegion pTitleTextureRegion) {
		super(pActivityController, pBoxTextureRegion, pTitleTextureRegion);

		for (int i = 0; i < 6; i++) {
			// Each Text starts empty with room for 15 characters; setting a longer string raises
			// OutOfCharactersException.
			mTextStts[i] = new Text(0, 0, pFont, "", 15, pActivityController.getVertexBufferObjectManager());
			mTextName[i] = new Text(0, 0, pFont, "", 15, pActivityController.getVertexBufferObjectManager());
			mTextScores[i] = new Text(0, 0, pFont, "", 15, pActivityController.getVertexBufferObjectManager());
			mBox.attachChild(mTextStts[i]);
			mBox.attachChild(mTextName[i]);
			mBox.attachChild(mTextScores[i]);
		}
		try {
			Log.d("PkcDebug", "Raed data");
			readTop();
		} catch (OutOfCharactersException e) {
			e.printStackTrace();
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	public void readTop() throws OutOfCharactersException, Exception {
		for (int i = 0; i < 6; i++) {
			// Rows sit 45 units apart from a base of 180: row 0 is at 180 and row 5 at 405. Each
			// text is then shifted by a text height from that line.
			int pY = i * 45 + 180;

			String pName = GameInfo.imdPreferenceManager.getStringValue("prefer_top_player_" + i, "");
			mTextName[i].setText(pName);
			mTextName[i].setPosition(200, pY - mTextName[i].getHeight());
			// An empty stored name marks an unused slot, so its rank and score are blanked and not
			// repositioned.
			if (pName.equals("")) {
				mTextStts[i].setText("");
			} else {
				// Rank is the one-based slot number, so slot 0 shows "1.".
				mTextStts[i].setText((i + 1) + ".");
				mTextStts[i].setPosition(50 + mTextStts[i].getWidth() / 2, pY - mTextScores[i].getHeight());
			}

			if (pName.equals("")) {
				mTextScores[i].setText("");
			} else {
				// The score is read as an int with a default of 0 and formatted by
				// Support.AddDotInMoney before display at x = 450.
				mTextScores[i].setText(Support.AddDotInMoney(""
						+ GameInfo.imdPreferenceManager.getIntValue("prefer_top_score_" + i, 0)));
				mTextScores[i].setPosition(450, pY - mTextScores[i].getHeight());
			}
		}
	}
}
