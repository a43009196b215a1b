/*
 * Draws a solid horizontal bar whose filled width is ratio times the distance between two corners.
 * draw rebuilds the vertices from the current ratio each time, so a value set through setRatio
 * from the game thread shows up on the next frame.
 */
package com.galdalia.carrot;

import com.android.angle.AngleObject;
import com.android.angle.AngleVector;

import java.nio.ByteBuffer;
import java.nio.ByteOrder;
import java.nio.FloatBuffer;

import javax.microedition.khronos.opengles.GL10;

public class ProgressBar extends AngleObject {

	private AngleVector avTopLeft;
	private AngleVector avBottomRight;
	 private FloatBuffer vertexBuffer;
	 /**
	  * Starts full at 1.0; setRatio stores the value without clamping.
	  */
	 private float ratio = 1.0f;
	 
	 private int numberOfVertices = 4;
	
	public ProgressBar(AngleVector topLeft, AngleVector bottomRight) {
		 avTopLeft = new AngleVector();
		 avBottomRight = new AngleVector();
		 
		 avTopLeft.set(topLeft);
		 avBottomRight.set(bottomRight);
	}
	
  
	 
	 private void initTriangle(){
		// 4 vertices × 3 floats × 4 bytes gives 48 bytes, while only 8 floats are written.
		ByteBuffer vbb = ByteBuffer.allocateDirect(numberOfVertices * 3 * 4);
	    vbb.order(ByteOrder.nativeOrder());
	    vertexBuffer = vbb.asFloatBuffer();
	    
	    float len = this.avBottomRight.mX-this.avTopLeft.mX;
	    // The order is top-left, top-right, bottom-left, bottom-right, which makes a two-triangle
	    // strip; with x from 10 to 110 and ratio 0.5, the right edge sits at 60.
	    float vertices[] = new float[8];
	    vertices[0] = avTopLeft.mX; vertices[1] = avTopLeft.mY; 
	    vertices[2] = avTopLeft.mX+ratio*len; vertices[3] = avTopLeft.mY;
	    vertices[4] = avTopLeft.mX; vertices[5] = avBottomRight.mY;
	    vertices[6] = avTopLeft.mX+ratio*len; vertices[7] = avBottomRight.mY; 
	      
	    vertexBuffer.put(vertices);
        vertexBuffer.position(0);
	 }
	
	public void draw(GL10 gl) {
        
		this.initTriangle();
		// Texturing is turned off for the flat color and turned back on after drawing.
		gl.glDisable(GL10.GL_TEXTURE_2D);
		
		gl.glDisableClientState(GL10.GL_TEXTURE_COORD_ARRAY);
		
        gl.glColor4f(0.91f, 0.09f, 0.75f, 1);
        
        // Two components per vertex, matching the 8-float layout.
        gl.glVertexPointer(2, GL10.GL_FLOAT, 0, vertexBuffer);
        gl.glDrawArrays(GL10.GL_TRIANGLE_STRIP, 0,4);
        
        gl.glEnableClientState(GL10.GL_TEXTURE_COORD_ARRAY);
	 	gl.glEnable(GL10.GL_TEXTURE_2D);
	 	
	 	super.draw(gl);
    }

	public void setRatio(float f) {
		ratio = f;
	}
	
}
