/*
 * Scrolls a vertical stack of LayoutView rows inside a fixed window whose top edge is the
 * construction y. An invisible rectangle turns drags into a vertical velocity on a PhysicsHandler,
 * which moves the list through setPosition. That method clamps y to the window, slows the velocity
 * and tells each row how much of it lies above or below the window. Rows are stacked from local y
 * 0, and the list height follows the stack.
 */
package org.andengine.View;

import java.util.Vector;

import org.andengine.engine.handler.physics.PhysicsHandler;
import org.andengine.entity.primitive.Rectangle;
import org.andengine.entity.scene.Scene;
import org.andengine.input.touch.TouchEvent;
import org.andengine.opengl.vbo.VertexBufferObjectManager;

public class ListView extends Rectangle {	
    protected Vector<LayoutView> mListView = new Vector<LayoutView>();
    private PhysicsHandler mPhysicHandler= new PhysicsHandler(this);
    private float mDisplayHeight,mDisplayWidth;
    private float mBaseX, mBaseY;
    
    /**
     * Touch catcher, kept over the window by moving it to mBaseY - list y; alpha 0 hides it and
     * z-index 1 keeps it above rows.
     */
    private Rectangle mRectagle;
    
    public ListView(float pX, float pY, float pDisplayWidth,float pDisplayHeight, VertexBufferObjectManager pVertexBufferObjectManager){
        super(pX, pY, pDisplayWidth, pDisplayHeight, pVertexBufferObjectManager);
        mBaseX=pX;mBaseY=pY; mDisplayHeight=pDisplayHeight;mDisplayWidth=pDisplayWidth;
        mRectagle = new Rectangle(0, 0, pDisplayWidth, pDisplayHeight, pVertexBufferObjectManager){
        	@Override
        	public boolean onAreaTouched(TouchEvent pSceneTouchEvent,float pTouchAreaLocalX, float pTouchAreaLocalY) {
					if(ListView.this.isVisible()){
						if(pSceneTouchEvent.getAction() == TouchEvent.ACTION_DOWN) {
							mPhysicHandler.setVelocity(0, 0);
							pTouchDown = pSceneTouchEvent.getY();
						}else 
						if(pSceneTouchEvent.getAction() == TouchEvent.ACTION_MOVE){						
							// Uses the delta saved by the previous move event, since pVeloY is
							// refreshed only afterwards; a 5 pixel step gives velocity 100.
							mPhysicHandler.setVelocity(0,pVeloY * 20);
							pVeloY = pSceneTouchEvent.getY() - pTouchDown;
							pTouchDown = pSceneTouchEvent.getY();
						}
					}
        		return false;
        	}
        };
        mRectagle.setAlpha(0);
        mRectagle.setZIndex(1);
        attachChild(mRectagle);
        sortChildren();
    }
    public PhysicsHandler getPhysicHandler(){
    	return mPhysicHandler;
    }
    public void addLayout(LayoutView pLayoutView){    	
    	if(mListView.size()>0){
    		pLayoutView.setPosition(0, mListView.get(mListView.size()-1).getY() + mListView.get(mListView.size()-1).getHeight());
    	}
    	mListView.add(pLayoutView);
    	if(!pLayoutView.hasParent()){
    		this.attachChild(pLayoutView);
    	}    	
    	this.setHeight(pLayoutView.getY()+pLayoutView.getHeight());
    	pLayoutView.setZIndex(0);
    	// Restacks every row, so the position set above is only provisional.
    	sapXepLai();
    	sortChildren();
    }
    public void removeLayout(LayoutView pLayoutView){
    	for(int i =0;i<mListView.size();i++){
    		if(mListView.get(i).equals(pLayoutView)){
    			// The layout is only hidden, not detached, and the layouts after it move up.
    			mListView.get(i).setVisible(false);
    			// Uses the base height, so the list shrinks by the row's unclipped height.
    			setHeight(getHeight() - mListView.get(i).getBaseHeight());
    			mListView.remove(i);
    			// sapXepLai reads the last row, so it is skipped once the list is empty.
    			if(mListView.size()>0){
    				sapXepLai();
    			}
    			i = mListView.size();
    		}
    	}    	
    }
    /**
     * Restacks rows from local y 0, each just below the previous one, keeping x; heights 50 and 80
     * give y 0 and 50 and list height 130.
     */
    public void sapXepLai(){
    	for(int i=0;i<mListView.size();i++){        	
        	if(i==0){
        		mListView.get(i).setPosition(mListView.get(i).getX(), 0);
        	}else mListView.get(i).setPosition(mListView.get(i).getX(), mListView.get(i - 1).getY() + mListView.get(i - 1).getHeight());
        }
    	setHeight(mListView.get(mListView.size() - 1).getY() + mListView.get(mListView.size() - 1).getHeight());
    }
    @Override
    public void setPosition(float pX, float pY) {
    	// y must stay between content-bottom-at-window-bottom and content-top-at-window-top. With
    	// base 100, window 400 and height 1000, y must lie in (-500, 100); content shorter than the
    	// window stays at the top.
    	float pMinY = Math.min(mBaseY + mDisplayHeight - this.getHeight(), mBaseY);
    	if((pY > pMinY) && pY < mBaseY){
    		super.setPosition(pX, pY);    		
    		mRectagle.setPosition(mRectagle.getX(), mBaseY - pY);
    		// Sign of the velocity; for zero it is NaN cast to 0, but the next check skips that
    		// case.
    		int pDau = (int)(mPhysicHandler.getVelocityY()/Math.abs(mPhysicHandler.getVelocityY()));
    		if(Math.abs(mPhysicHandler.getVelocityY())> 0){
    			// Each call slows the scroll by 3, for example 100 to 97, stopping at 0.
    			float pSpeed = Math.abs(mPhysicHandler.getVelocityY())-3;
    			if(pSpeed< 0){pSpeed = 0;}
    			mPhysicHandler.setVelocityY(pDau * pSpeed);
    		}
        	for(int i = 0; i< mListView.size();i++){
        		// With base 100, list y -50 and row y 120, the first call reports 100 - 70 = 30
        		// hidden above; the second reports the amount below the window bottom.
        		mListView.get(i).cutSprite(0,mBaseY - (this.getY() + mListView.get(i).getY())  );        		
        		mListView.get(i).cutSprite(1, (this.getY() + mListView.get(i).getY() + mListView.get(i).getHeight()) - (mBaseY + mDisplayHeight));        		
        	}
    	}else if(pY < pMinY){
    		// Past either limit the list stops and snaps to that limit.
    		mPhysicHandler.setVelocity(0, 0);
    		super.setPosition(pX, pMinY);    		
    		mRectagle.setPosition(mRectagle.getX(), mBaseY - getY());
        	for(int i = 0; i< mListView.size();i++){        		
        		mListView.get(i).cutSprite(0,mBaseY - (this.getY() + mListView.get(i).getY())  );        		
        		mListView.get(i).cutSprite(1, (this.getY() + mListView.get(i).getY() + mListView.get(i).getHeight()) - (mBaseY + mDisplayHeight));        		
        	}    		
    	}else if(pY > mBaseY){
    		mPhysicHandler.setVelocity(0, 0);
    		super.setPosition(pX, mBaseY);    		
    		mRectagle.setPosition(mRectagle.getX(), mBaseY - getY());
        	for(int i = 0; i< mListView.size();i++){        		
        		mListView.get(i).cutSprite(0,mBaseY - (this.getY() + mListView.get(i).getY())  );        		
        		mListView.get(i).cutSprite(1, (this.getY() + mListView.get(i).getY() + mListView.get(i).getHeight()) - (mBaseY + mDisplayHeight));        		
        	}
    	}    	
    }
    
    /**
     * Last touch y and last move delta, shared with the touch rectangle.
     */
    private float pTouchDown,pVeloY;
    /**
     * Both the touch area and the physics handler must be registered for dragging to scroll.
     */
    public void registerTouch(Scene IScene){
    	IScene.registerTouchArea(mRectagle);
    	IScene.registerUpdateHandler(mPhysicHandler);
    } 
    public void unregisterTouch(Scene iScene){
    	iScene.unregisterTouchArea(mRectagle);
    	iScene.unregisterUpdateHandler(mPhysicHandler);
    }
}
