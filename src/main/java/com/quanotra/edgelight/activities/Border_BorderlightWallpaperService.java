/*
 * Renders a live wallpaper: a stroked rounded outline of the screen, shaded by a rotating
 * blue-red-green sweep gradient, with everything outside that outline painted black and an
 * optional centred background bitmap drawn beneath it. Shared preferences supply every size, notch
 * and image setting, and a listener rebuilds the outline or reloads the bitmap when those keys
 * change. onSurfaceChanged must run before the first frame, since it creates the paints, matrices,
 * preferences and path that the frame callback reads. onVisibilityChanged starts the frame
 * callback, which redraws and reposts itself until visibility is lost, blending border width and
 * image look from locked to unlocked values.
 */
package com.quanotra.edgelight.activities;

import android.annotation.SuppressLint;
import android.app.KeyguardManager;
import android.app.WallpaperColors;
import android.content.Context;
import android.content.SharedPreferences;
import android.content.res.Configuration;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.ColorMatrix;
import android.graphics.ColorMatrixColorFilter;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.PorterDuff;
import android.graphics.SweepGradient;
import android.os.Handler;
import android.service.wallpaper.WallpaperService;
import android.view.SurfaceHolder;
import android.view.animation.OvershootInterpolator;

import com.quanotra.edgelight.R;

import java.io.File;

public class Border_BorderlightWallpaperService extends WallpaperService {

	@Override
	public Engine onCreateEngine() {
		return new BorderlightEngine(this);
	}
	
	public class BorderlightEngine extends Engine {
		
		/**
		 * Written by onVisibilityChanged; once it is false the frame callback neither draws nor
		 * reposts itself.
		 */
		public boolean visible;
		/**
		 * When true, width and height hold the swapped surface size and each frame is rotated, so
		 * drawing can use portrait coordinates.
		 */
		public boolean landscape;

		/**
		 * keyguardLocked follows the keyguard state polled on every frame; unlocked only records
		 * whether the screen was already unlocked when the wallpaper became visible, which makes
		 * computeProgress skip the unlock ramp.
		 */
		public boolean keyguardLocked;
		public boolean unlocked;
		/**
		 * Both are System.nanoTime stamps; unlockedSince is set on a locked-to-unlocked transition
		 * and reset to 0 when the wallpaper becomes visible already unlocked.
		 */
		public long visibleSince = 0;
		public long unlockedSince = 0;

		public int width;
		public int height;
		
		public Paint fillPaint;
		public Paint strokePaint;
		public SweepGradient sweepShader;
		public Paint imagePaint;

		public SurfaceHolder surfaceHolder;
		public Handler handler;
		public Runnable frameCallback;

		/**
		 * borderPath is stroked; clipPath is the same outline with an inverse even-odd fill, so
		 * filling it covers only the area outside the outline.
		 */
		public Path borderPath;
		public Path clipPath;

		public Bitmap backgroundBitmap;
		/**
		 * Reused across frames; setSaturation resets saturationMatrix on each frame before the
		 * scale is concatenated, so the scale does not build up from frame to frame.
		 */
		public ColorMatrix saturationMatrix;
		public ColorMatrix scaleMatrix;
		public ColorMatrixColorFilter colorFilter;
		public SharedPreferences prefs;
		public SharedPreferences.OnSharedPreferenceChangeListener prefsListener;
		
		public final Border_BorderlightWallpaperService service;

		/**
		 * Linear interpolation: f = 0 gives a, f = 1 gives b and f = 0.5 the midpoint; f is not
		 * clamped.
		 */
		public final float lerp(float a, float b, float f) {
			return a + (b - a) * f;
		}

		// Builds the rounded border outline, with an optional notch cut out of the top edge.
		public void updatePath() {
			int radiusTop = prefs.getInt("com.edge.borderlight.livewallpaper.borderlightwall.radiustop", 0);
			int radiusBottom = prefs.getInt("com.edge.borderlight.livewallpaper.borderlightwall.radiusbottom", 0);
			int heightNotch = prefs.getInt("com.edge.borderlight.livewallpaper.borderlightwall.notchheight", 0);
			// The stored notch width is doubled here, so it acts as a half-width: a stored 100
			// gives a 200 px notch.
			int widthNotch = prefs.getInt("com.edge.borderlight.livewallpaper.borderlightwall.notchwidth", 0) * 2;
			int radiusTopNotch = prefs.getInt("com.edge.borderlight.livewallpaper.borderlightwall.notchradiustop", 0);
			int radiusBottomNotch = prefs.getInt("com.edge.borderlight.livewallpaper.borderlightwall.notchradiusbottom", 0);

			int fNotchFullnessBottom = prefs.getInt("com.edge.borderlight.livewallpaper.borderlightwall.notchfullnessbottom", 0);
			// Turns the stored fullness into a control-point weight, 0 giving 1.0 and 100 giving
			// 0.0. At 50 the weight is 0.5, which puts each lower notch curve's control point on
			// its chord, so those corners become straight diagonals.
			float notchFullnessBottom = 1.0f - fNotchFullnessBottom / 100.f;

			// Widening by 2 and starting at w - 1 puts the outline one pixel outside every surface
			// edge: right side at x = width + 1, top at y = -1, left at x = -1, bottom at y =
			// height + 1.
			int w = width + 2;
			int h = height + 2;
			
			// Length of each straight top segment beside the notch, from the end of the corner
			// curve to the notch wall. Example: width 1080 (w 1082), radiusTop 40 and notch width
			// 200 give (1082 - 80 - 200) / 2 = 401, and 401 + 200 + 401 fills the 1002 px straight
			// top edge.
			float notchL = (w - radiusTop - radiusTop - widthNotch) / 2.0f;

			borderPath = new Path();
			// The outline is traced from the right edge just below the top-right corner, and every
			// later segment is relative, so a size change only shifts what follows it.
			borderPath.moveTo(w - 1, radiusTop - 1);
			borderPath.rQuadTo(0, -radiusTop, -radiusTop, -radiusTop);
			// Landscape always gets a straight top edge, whatever the notch setting.
			if (landscape || !prefs.getBoolean("com.edge.borderlight.livewallpaper.borderlightwall.enablenotch", false)) {
				borderPath.rLineTo(-(w - radiusTop - radiusTop), 0);
			} else {
				// This line and the next curve together cover notchL horizontally, and the notch
				// bottom curves plus line cover exactly widthNotch, so this branch ends at the
				// same point as the straight one.
				borderPath.rLineTo(-notchL + radiusTopNotch, 0);
				borderPath.rQuadTo(-radiusTopNotch, 0, -radiusTopNotch, radiusTopNotch);
				borderPath.rLineTo(0, heightNotch - radiusTopNotch - radiusBottomNotch);
				borderPath.rQuadTo(-radiusBottomNotch * notchFullnessBottom, radiusBottomNotch - radiusBottomNotch * notchFullnessBottom, -radiusBottomNotch, radiusBottomNotch);
				borderPath.rLineTo(-widthNotch + radiusBottomNotch + radiusBottomNotch, 0);
				borderPath.rQuadTo(radiusBottomNotch * notchFullnessBottom - radiusBottomNotch, -radiusBottomNotch * notchFullnessBottom, -radiusBottomNotch, -radiusBottomNotch);
				borderPath.rLineTo(0, -heightNotch + radiusTopNotch + radiusBottomNotch);
				borderPath.rQuadTo(0, -radiusTopNotch, -radiusTopNotch, -radiusTopNotch);
				borderPath.rLineTo(-notchL + radiusTopNotch, 0);
			}
			borderPath.rQuadTo(-radiusTop, 0, -radiusTop, radiusTop);
			borderPath.rLineTo(0, h - radiusTop - radiusBottom);
			borderPath.rQuadTo(0, radiusBottom, radiusBottom, radiusBottom);
			borderPath.rLineTo(w - radiusBottom - radiusBottom, 0);
			borderPath.rQuadTo(radiusBottom, 0, radiusBottom, -radiusBottom);
			borderPath.rLineTo(0, -(h - radiusTop - radiusBottom));
			borderPath.close();

			clipPath = new Path(borderPath);
			clipPath.setFillType(Path.FillType.INVERSE_EVEN_ODD);
		}

		public void loadBackground() {
			Context context = service.getApplicationContext();
			File f = new File(context.getFilesDir() + File.separator + "bg.png");
			// With no bg.png in the app files directory the bitmap is cleared, and the frame
			// callback then skips image drawing.
			if(!f.exists()) {
				backgroundBitmap = null;
				return;
			}

			backgroundBitmap = BitmapFactory.decodeFile(context.getFilesDir() + File.separator + "bg.png");
		}

		// Blend factor from the locked (0) to the unlocked (1) look.
		public final float computeProgress() {
			// Gives 0 while locked, 1 when the wallpaper became visible already unlocked, and
			// otherwise a linear ramp from the unlock time. Example: with a 500 ms step, 250 ms
			// after unlock gives 0.5 and 600 ms clamps to 1.
			if (keyguardLocked) return 0.0f;
			if (unlocked) return 1.0f;
			long dt = unlockedSince - visibleSince;
			long now = System.nanoTime();
			long sinceUnlock = now - unlockedSince;
			long msSinceUnlock = sinceUnlock / 1000000;
			float step = 500;
			// Both stamps are nanoseconds, so 200000000 is 200 ms: an unlock within 200 ms of
			// becoming visible uses a 120 ms ramp instead of 500 ms.
			if(dt < 200000000) step = 120;
			return Math.min(1.0f, msSinceUnlock / step);
		}

		@SuppressLint("WrongConstant")
		public final void updateLockState() {
			Context context = service.getApplicationContext();
			KeyguardManager keyguardManager = (KeyguardManager) context.getSystemService(Context.KEYGUARD_SERVICE);
			boolean locked = keyguardManager.inKeyguardRestrictedInputMode();
			// unlockedSince is stamped only on the locked-to-unlocked transition, so polling on
			// every frame while unlocked does not restart the ramp.
			if (locked) {
				keyguardLocked = true;
			} else {
				if (keyguardLocked) {
					keyguardLocked = false;
					unlockedSince = System.nanoTime();
				}
			}
		}

		public BorderlightEngine(Border_BorderlightWallpaperService service) {
			this.service = service;
			frameCallback = new Runnable() {
				@Override
				public void run() {
					if (!visible)
						return;
					updateLockState();
					Canvas c = surfaceHolder.getSurface().lockHardwareCanvas();
					// Rotating by -90 degrees maps (x, y) to (y, -x), and translating by width
					// (the portrait width, equal to the surface height) moves that to (y, width -
					// x), inside the surface.
					if(landscape) {
						Matrix m = new Matrix();
						m.preRotate(-90.0f);
						m.postTranslate(0.0f, width);
						c.setMatrix(m);
					}

					long now = System.nanoTime();
					// Milliseconds since 300 ms after the wallpaper became visible; negative
					// during those first 300 ms.
					long dt = now - (visibleSince + 300000000);
					int animDt = (int) (dt / 1000000);

					OvershootInterpolator overshootInterpolator = new OvershootInterpolator();
					// animDt is clamped to 0..1000 and scaled to 0..1, so the border stays at zero
					// width for the first 300 ms, then grows over one second, overshoots past full
					// size and settles at it.
					float anim = overshootInterpolator.getInterpolation(Math.max(Math.min(animDt, 1000), 0) / 1000.0f);

					int bSizeLock = prefs.getInt("com.edge.borderlight.livewallpaper.borderlightwall.bordersizelockscreen", 20);
					int bSize = prefs.getInt("edge.light.bordersize", 20);

					float progress = computeProgress();
					float bWidth = lerp(bSizeLock,	bSize, progress) * anim;
					c.drawColor(Color.TRANSPARENT, PorterDuff.Mode.CLEAR);
					if (backgroundBitmap != null && prefs.getBoolean("com.edge.borderlight.livewallpaper.borderlightwall.enableimage", false)) {
						int fVisLock = prefs.getInt("com.edge.borderlight.livewallpaper.borderlightwall.imagevisibilitylocked", 50);
						int fDesatLock = prefs.getInt("com.edge.borderlight.livewallpaper.borderlightwall.imagedesaturationlocked", 50);
						int fVisUnlock = prefs.getInt("com.edge.borderlight.livewallpaper.borderlightwall.imagevisibilityunlocked", 50);
						int fDesatUnlock = prefs.getInt("com.edge.borderlight.livewallpaper.borderlightwall.imagedesaturationunlocked", 50);

						// Both settings are percentages: visibility becomes an RGB multiplier and
						// desaturation becomes saturation 1 - d/100. Example: 50 and 50 give
						// saturation 0.5 with each colour channel halved.
						float fVis = lerp(fVisLock / 100.0f, fVisUnlock / 100.0f, computeProgress());
						float fDesat = lerp(1.0f - fDesatLock / 100.0f, 1.0f - fDesatUnlock / 100.0f, computeProgress());

						saturationMatrix.setSaturation(fDesat);
						scaleMatrix.setScale(fVis,fVis,fVis,1.0f);
						saturationMatrix.postConcat(new ColorMatrix(scaleMatrix));
						imagePaint.setColorFilter(new ColorMatrixColorFilter(saturationMatrix));

						// Integer division centres the bitmap; one larger than the surface gets
						// negative offsets and is cropped evenly on both sides.
						c.drawBitmap(backgroundBitmap, (width - backgroundBitmap.getWidth()) / 2, (height - backgroundBitmap.getHeight()) / 2, imagePaint);
					}
					int rotationSpeed = prefs.getInt("com.edge.borderlight.livewallpaper.borderlightwall.cyclespeed", 10);
					// A higher speed shortens the period: speed 10 gives 11^1.3 ≈ 22.6, so the
					// angle grows by about 44 degrees per second of animDt, and speed 20 gives
					// 1000 degrees per second.
					double rotationTime =  Math.pow(21.0f - rotationSpeed, 1.3);

					double angle = animDt / rotationTime;
					Matrix m = new Matrix();
					m.preRotate((float)angle, width/2, height/2);
					sweepShader.setLocalMatrix(m);
					strokePaint.setStrokeWidth(bWidth);
					// A stroke width of 0 would draw a hairline, so the stroke is skipped at
					// near-zero width, as in the first 300 ms.
					if(bWidth > 0.001f)
						c.drawPath(borderPath, strokePaint);
					// Drawn after the stroke, the outside fill covers the stroke's outer half, so
					// the area beyond the outline stays black.
					c.drawPath(clipPath, fillPaint);
					surfaceHolder.getSurface().unlockCanvasAndPost(c);
					// Reposting at once keeps frames coming while visible;
					// onVisibilityChanged(false) and onDestroy remove the pending callback.
					handler.post(frameCallback);
				}
			};
			// new Handler() binds to the looper of the thread that builds the engine, so frames
			// run on that thread.
			handler = new Handler();
		}

		@Override
		public WallpaperColors onComputeColors() {
			// The colours reported to the system come from the app icon, not from the rendered
			// frame.
			return WallpaperColors.fromBitmap(BitmapFactory.decodeResource(service.getResources(), R.drawable.icon));
		}

		@Override
		public void onCreate(SurfaceHolder s) {
			super.onCreate(s);
			surfaceHolder = s;
		}

		@Override
		public void onDestroy() {
			super.onDestroy();
			handler.removeCallbacks(frameCallback);
			if (prefsListener != null) prefs.unregisterOnSharedPreferenceChangeListener(prefsListener);
		}

		@Override
		public void onSurfaceChanged(SurfaceHolder holder, int format, int w, int h) {
			super.onSurfaceChanged(holder, format, w, h);
			// In landscape the surface size is swapped so path building and drawing work in
			// portrait width and height.
			int orientation = service.getResources().getConfiguration().orientation;
			if (orientation == Configuration.ORIENTATION_LANDSCAPE) {
				width = h;
				height = w;
				landscape = true;
			} else {
				width = w;
				height = h;
				landscape = false;
			}

			fillPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
			fillPaint.setStyle(Paint.Style.FILL);
			fillPaint.setColor(Color.BLACK);

			strokePaint = new Paint(Paint.ANTI_ALIAS_FLAG);
			strokePaint.setStyle(Paint.Style.STROKE);
			strokePaint.setColor(Color.WHITE);

			imagePaint = new Paint();
			imagePaint.setColor(Color.WHITE);
			saturationMatrix = new ColorMatrix();
			scaleMatrix = new ColorMatrix();

			saturationMatrix.postConcat(scaleMatrix);
			colorFilter = new ColorMatrixColorFilter(saturationMatrix);
			imagePaint.setColorFilter(colorFilter);

			// Blue at both ends hides the seam where the sweep wraps around; the centre follows
			// the current size because this is rebuilt on each surface change.
			sweepShader = new SweepGradient(width/2, height/2, new int[]{Color.BLUE, Color.RED, Color.GREEN, Color.BLUE}, null);
			strokePaint.setShader(sweepShader);

			prefs = service.getSharedPreferences("com.edge.borderlight.livewallpaper.borderlightwall", MODE_PRIVATE);
			// Removing the earlier listener first keeps repeated surface changes from stacking
			// listeners.
			if (prefsListener != null) prefs.unregisterOnSharedPreferenceChangeListener(prefsListener);
			prefsListener = new SharedPreferences.OnSharedPreferenceChangeListener() {
				public void onSharedPreferenceChanged(SharedPreferences sharedPreferences, String key) {
					if(key.equals("com.edge.borderlight.livewallpaper.borderlightwall.enablenotch") ||
							key.equals("com.edge.borderlight.livewallpaper.borderlightwall.radiustop") ||
							key.equals("com.edge.borderlight.livewallpaper.borderlightwall.radiusbottom") ||
							key.equals("com.edge.borderlight.livewallpaper.borderlightwall.notchwidth") ||
							key.equals("com.edge.borderlight.livewallpaper.borderlightwall.notchheight") ||
							key.equals("com.edge.borderlight.livewallpaper.borderlightwall.notchradiustop") ||
							key.equals("com.edge.borderlight.livewallpaper.borderlightwall.notchradiusbottom") ||
							key.equals("com.edge.borderlight.livewallpaper.borderlightwall.notchfullnessbottom")) {
						synchronized (this) {
							updatePath();
						}
					}

					if(key.equals("com.edge.borderlight.livewallpaper.borderlightwall.hasnewimage")) {
						// The flag is cleared before reloading; clearing it fires this listener
						// again with the same key, but it then reads false, so each set flag
						// causes one load.
						if(prefs.getBoolean("com.edge.borderlight.livewallpaper.borderlightwall.hasnewimage", false)) {
							prefs.edit().putBoolean("com.edge.borderlight.livewallpaper.borderlightwall.hasnewimage", false).apply();
							loadBackground();
						}
					}


				}
			};
			prefs.registerOnSharedPreferenceChangeListener(prefsListener);
			// The path and bitmap are built now because the listener only reacts to later changes.
			updatePath();
			loadBackground();
		}

		@Override
		public void onVisibilityChanged(boolean v) {
			visible = v;
			if (visible) {
				visibleSince = System.nanoTime();
				updateLockState();
				// Shown already unlocked means progress is 1 from the first frame; a locked start
				// ramps up only after a later unlock.
				unlocked = !keyguardLocked;
				if(unlocked) {
					unlockedSince = 0;
				}
				handler.post(frameCallback);
			} else {
				handler.removeCallbacks(frameCallback);
			}
		}
	}
}
