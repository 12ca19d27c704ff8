package de.norlerix.livewallpaper.spaceworld;

import com.bridevan.wallpaper.mainlib.RenderObject;
import com.bridevan.wallpaper.mainlib.GlLayer;
import com.bridevan.wallpaper.mainlib.AppUtils;
import com.bridevan.wallpaper.mainlib.TextElement;
import com.bridevan.wallpaper.mainlib.GlUtil;

import java.util.ArrayList;

import javax.microedition.khronos.opengles.GL;
import javax.microedition.khronos.opengles.GL10;
import javax.microedition.khronos.opengles.GL11;
import javax.microedition.khronos.opengles.GL11ExtensionPack;

/**
 * Renders its item list into an offscreen texture, then draws that texture as one sprite; without
 * framebuffer support it draws nothing.
 */
public class FramebufferLayer extends GlLayer {
	private int framebufferId = -1;
	private boolean useFramebuffer = true;
	private float strength = 0.0f;
	private ArrayList items;
	
	public FramebufferLayer(GL10 gl, TextElement sprite,
			ArrayList items, float x, float y, float width, float height, float strength) {
		// Overlay framebuffer
		super(gl, sprite, x, y, width, height);
		// Items are sorted once here, so their draw order is fixed for the layer's lifetime.
		GlUtil.sortRenderObjects(items, true);
		this.items = items;
		this.strength = strength;
		boolean hasFb = hasFramebufferSupport(gl);
		if (hasFb) {
			// Create Framebuffer
			this.framebufferId = createFramebuffer(this.gl, sprite.textureId);
		}
		// A failed attach yields GL_INVALID_VALUE instead of an id, so that value also turns
		// framebuffer use off.
		if (!hasFb || this.framebufferId == GL10.GL_INVALID_VALUE) {
			useFramebuffer = false;
		}
	}
	
	/**
	 * Creates an Opengl Framebuffer linked with the given texture
	 * @param gl The gl context
	 * @param glTexId The opengl texturId
	 * @return The opengl id or GL10.GL_INVALID_VALUE if
	 * 		creation failed
	 */
	private int createFramebuffer(GL10 gl, int glTexId) {
		// This cast only holds because the constructor checked for the framebuffer extension
		// before calling here.
		GL11ExtensionPack gl11ext = (GL11ExtensionPack) (gl);
		
		// Create the framebuffer
		int[] fbIdA = new int[1];
		gl11ext.glGenFramebuffersOES(1, fbIdA, 0);
		int fbId = fbIdA[0];
		
		// Bind it to applay commands
		gl11ext.glBindFramebufferOES(GL11ExtensionPack.GL_FRAMEBUFFER_OES, fbId);
		// Attach it to the texture
		gl11ext.glFramebufferTexture2DOES(GL11ExtensionPack.GL_FRAMEBUFFER_OES,
				GL11ExtensionPack.GL_COLOR_ATTACHMENT0_OES, GL10.GL_TEXTURE_2D,
				glTexId, 0);
		// On an incomplete status the framebuffer is unbound and deleted; the caller only sees the
		// sentinel id.
		int status = gl11ext.glCheckFramebufferStatusOES(GL11ExtensionPack.GL_FRAMEBUFFER_OES);
		if (status != GL11ExtensionPack.GL_FRAMEBUFFER_COMPLETE_OES) {
			gl11ext.glBindFramebufferOES(GL11ExtensionPack.GL_FRAMEBUFFER_OES, 0);
			gl11ext.glDeleteFramebuffersOES(1, fbIdA, 0);
			fbId = GL10.GL_INVALID_VALUE;
		} else {
			// Set framebuffer to default
			gl11ext.glBindFramebufferOES(GL11ExtensionPack.GL_FRAMEBUFFER_OES, 0);
		}
		return fbId;
	}
	
	/**
	 * Renders the linked objects to the Framebuffer
	 * @param gl The gl context
	 * @param width the width
	 * @param height the Height
	 */
	private void renderItems(GL10 gl, int width, int height) {
		// The caller's viewport is saved so it can be put back after drawing into the smaller
		// offscreen area.
		int[] saveViewport = new int[4];
		gl.glGetIntegerv(GL11.GL_VIEWPORT, saveViewport, 0);
		
		gl.glViewport(0, 0, width, height);
		gl.glMatrixMode(GL10.GL_PROJECTION);
		gl.glLoadIdentity();
		// Y runs upward here, whereas the restore below flips it with Y running downward, matching
		// the on-screen layout.
		gl.glOrthof(0.0f, width,
					0.0f, height,
	    			0.0f, 1.0f);
		// Zero alpha keeps the untouched parts of the texture transparent when it is composited.
		gl.glClearColor(0f, 0f, 0f, 0.0f);
		//Clear scene
		gl.glClear(GL10.GL_COLOR_BUFFER_BIT | GL10.GL_DEPTH_BUFFER_BIT);
		// All items share one state hash taken before the loop.
		int glStateHash = glStateHashCode();
		for (RenderObject item : (ArrayList<RenderObject>)items) {
			if (item != null && item.isEnabled()) {
				GlUtil.bindTexture(gl, item.getTextureId());
		  		item.setGlStateHash(glStateHash);
		  		item.draw(width, height,
		  				0, width, height);
			}
		}
		
		//Reset old Viewport
		gl.glMatrixMode(GL10.GL_PROJECTION);
		gl.glLoadIdentity();
		// The projection is rebuilt from the saved width and height, not restored from a saved
		// matrix.
		gl.glOrthof(0.0f, saveViewport[2],
				saveViewport[3], 0.0f,
	    			0.0f, 1.0f);
		
		gl.glViewport(saveViewport[0], saveViewport[1], saveViewport[2], saveViewport[3]);
	}
	
	/**
	 * Checks if the Device can support Framebuffer Rendering.
	 * @param gl The OpenGl Object
	 * @return true if the framebuffer extension is available
	 */
	private boolean hasFramebufferSupport(GL10 gl) {
		return hasExtension(gl, "GL_OES_framebuffer_object");
	}
	
	private boolean hasExtension(GL10 gl, String ext) {
		// Padding both sides with spaces makes the match whole-word, so a name that is a prefix of
		// another does not count.
		String extensions = " " + gl.glGetString(GL10.GL_EXTENSIONS) + " ";
		return extensions.indexOf(" " + ext + " ") >= 0;
	}
	
	/**
     * Check if the error flag is set, logging the error if one was set.
     * @return true if an error was stored.
     */
    static boolean checkGlError(GL gl) {
        boolean result = false;
        // Reading the error also clears it, so the call at the start of draw discards errors left
        // by earlier code.
        int error = ((GL10) gl).glGetError();
        if (error != GL10.GL_NO_ERROR) {
            AppUtils.log("GLError 0x" + Integer.toHexString(error));
            result = true;
        }
        return result;
    }
    
    @Override
    public void draw(int width, int height, int offset, int viewWidth, int viewHeight)
    {

		if (gl == null || sprite == null) {
			return;
		}

    	// Without a framebuffer the whole draw is skipped.
    	checkGlError(gl);
		if (useFramebuffer) {
			GL11ExtensionPack gl11ext = (GL11ExtensionPack) (gl);
			gl11ext.glBindFramebufferOES(GL11ExtensionPack.GL_FRAMEBUFFER_OES, framebufferId);
			
			update(viewHeight);
			
			int useWidth = (int) drawWidth;
			int useHeight = (int) drawHeight;
			
			//Calculate if we need a smaller framebuffer
			float scaleFactor = Math.max(drawWidth / sprite.width, drawHeight / sprite.height);
			
			if (scaleFactor > 1.0f) {
				useWidth /= scaleFactor;
				useHeight /= scaleFactor;
			} else {
				// Never upscale: a target larger than the draw area keeps factor 1.
				scaleFactor = 1.0f;
			}
			
			//Clamp to the render target size
			if (useWidth >= sprite.width)
			{
				useWidth = sprite.width;
			}
			if (useHeight >= sprite.height)
			{
				useHeight = sprite.height;
			}
			renderItems(gl, useWidth, useHeight);
				
			gl11ext.glBindFramebufferOES(GL11ExtensionPack.GL_FRAMEBUFFER_OES, 0);
            // Any GL error during offscreen rendering skips drawing the layer for this frame.
            if (checkGlError(gl)) {
            	return;
            }
            
			//Also draw the layer itself
			prepareDraw(width, height, offset, viewWidth, viewHeight);
			// update runs again after prepareDraw so the draw values reflect the current position.
			update(viewHeight);
			
			if (available) {
	            int texId = getTextureId();
	            GlUtil.bindTexture(gl, texId);
	            sprite.drawScaled(gl,
	            		drawX, drawY,
	            		drawWidth, drawHeight,
	            		(int) (255.0 * getAlpha()), color,
	            		strength, scaleFactor);
			}
		}
    }
}
