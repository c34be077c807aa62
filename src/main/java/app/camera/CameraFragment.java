/*
 * Drives a camera screen: it opens the camera through CameraController, shows its frames in a
 * GPUImageView, and overlays compass, tilt, location and weather readouts. The GPUImageView runs a
 * filter chain that applies scale and exposure or a thermal palette and always ends in a movie
 * writer. onResume builds the preview, opens the camera, registers sensors and installs the
 * filters in that order, and onPause undoes this, stopping any recording and releasing the camera.
 * Zoom and exposure live in fields that buttons, long presses and pinches change, and updateZoom
 * and setExposure push them to both the camera parameters and the GPU filters. View-model events
 * reach the fragment through observer objects that call back into its public methods, and most
 * methods catch exceptions and report them to the crash reporter instead of throwing.
 */
package app.camera;

import android.animation.Animator;
import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.ContentResolver;
import android.content.ContentValues;
import android.content.Context;
import android.graphics.Color;
import android.hardware.Camera;
import android.hardware.SensorManager;
import android.media.MediaScannerConnection;
import android.opengl.Matrix;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.os.Environment;
import android.os.Handler;
import android.provider.MediaStore;
import android.util.DisplayMetrics;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.OrientationEventListener;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.AccelerateInterpolator;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.fragment.app.Fragment;
import androidx.lifecycle.LiveData;
import androidx.lifecycle.ViewModelProvider;

import app.camera2.CameraController;
import app.camera2.OrientationSensorListener;
import app.camera2.PhotoStore;
import app.camera2.ThermalPaletteFilter;
import app.databinding.FragmentMainBinding;
import app.events.AmpInObserver;
import app.events.CaptureObserver;
import app.handlers.AmpOutObserver;
import app.handlers.BlackWhiteObserver;
import app.handlers.ZoomOutObserver;
import app.listeners.ColorObserver;
import model.EventMessage;
import model.GalleryItem;
import app.tasks.RecordResultHandler;

import com.bumptech.glide.Glide;
import com.evtania.thermalcam.Application;
import com.evtania.thermalcam.PrepareActivity;
import com.evtania.thermalcam.R;

import java.io.File;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.LinkedList;
import java.util.List;
import java.util.Locale;
import java.util.Objects;
import java.util.Timer;

import jp.co.cyberagent.android.gpuimage.filter.GPUImageExposureFilter;
import jp.co.cyberagent.android.gpuimage.filter.GPUImageFilter;
import jp.co.cyberagent.android.gpuimage.filter.GPUImageFilterGroup;
import jp.co.cyberagent.android.gpuimage.filter.GPUImageGaussianBlurFilter;
import video.StopRecordingTask;
import video.MovieWriterFilter;
import jp.co.cyberagent.android.gpuimage.filter.GPUImageGrayscaleFilter;
import jp.co.cyberagent.android.gpuimage.filter.GPUImageTransformFilter;
import jp.co.cyberagent.android.gpuimage.GPUImageView;

/**
 * Acts as touch and long-click listener for the four zoom and exposure buttons: a long press
 * starts a repeating timer and the release seen in onTouch stops it.
 */
public final class CameraFragment extends Fragment implements View.OnTouchListener, View.OnLongClickListener {
	/**
	 * Created once in onCreateView and kept across view recreations, so later calls reuse the same
	 * views and view model.
	 */
	public FragmentMainBinding binding;
	/**
	 * The hosting activity, set in onAttach; it supplies settings, the photo store, info texts and
	 * the recording task data.
	 */
	public PrepareActivity prepareActivity;
	public PrepareViewModel viewModel;
	public GPUImageView gpuImageView;
	/**
	 * Created once in onResume and kept; its camera field is null from onPause until the next
	 * openCamera.
	 */
	public CameraController cameraLoader;
	public GPUImageTransformFilter scaleFilter;
	public GPUImageExposureFilter exposureFilter;
	/**
	 * Last filter of whichever chain is active; it is replaced each time a chain is built, and
	 * stopRecording sends its stop task to the current one.
	 */
	public MovieWriterFilter movieWriter;
	public GPUImageFilterGroup filterGroup;
	public File recordFile;
	public Timer clockTimer;
	public long elapsedTime;
	public ElapsedTimerTask elapsedTask;
	public int screenWidth;
	public int screenHeight;
	/**
	 * Extra scale that scaleFilter applies to the preview on top of the camera's own zoom; 1 means
	 * no extra scaling.
	 */
	public float previewScale = 1;
	/**
	 * Requested zoom as a ratio, kept between 1.0 and maxZoom by zoomIn and zoomOut; updateZoom
	 * maps it to a camera zoom index.
	 */
	public float zoomRatio = 1.0f;
	public final float zoomStep = 0.2f;
	public final float maxZoom = 45f;
	/**
	 * Finger distance at the last pinch step; a pinch only changes zoom after the distance moves
	 * more than 5 pixels past this value.
	 */
	public float lastPinchDistance;
	/**
	 * Growth rate of a held exposure button: a long press sets it to 0.01, each 25 ms tick adds
	 * 0.1, and releasing the button resets it to 0.1.
	 */
	public float exposureStep = 0.1f;
	/**
	 * Current exposure in filter units, clamped by setExposure to the range minExposure to
	 * maxExposure.
	 */
	public float exposureValue;
	public final float minExposure = -1.5f;
	public final float maxExposure = 1.5f;
	/**
	 * Last screen rotation, snapped by the orientation listener to 0, 90 or 270.
	 */
	public int orientationDegrees;
	public OrientationEventListener orientationListener;
	public OrientationSensorListener compass;
	/**
	 * Gates tap-to-focus; the preview touch handler sets it back to true on every finger lift.
	 */
	public boolean tapToFocusEnabled = true;
	/**
	 * stopRecording does nothing unless this is true.
	 */
	public boolean isRecording;
	public final WeatherEventObserver recordingObserver = new WeatherEventObserver(this);
	/**
	 * Null until the first onResume, so the block that checks it runs only once per fragment
	 * instance.
	 */
	public LiveData<EventMessage> activeLiveData;

	/**
	 * Refreshes the location and weather texts once a second: each onFinish writes the texts and
	 * restarts the timer, which forms a loop that onPause ends with cancel.
	 */
	public final CountDownTimer infoTimer = new CountDownTimer(1000, 1000) {

		@Override
		public void onFinish() {

			try {

				// Index 0 of the formatter's array is the coordinates text and index 1 the weather
				// text; the portrait and landscape layouts get the same strings.
				String[] formattedInfo = prepareActivity.getInfoTextFormatter().getInfoTexts();
				String latLng = formattedInfo[0];
				String weatherInfo = formattedInfo[1];

				binding.latLngText.setText(latLng);
				binding.weatherText.setText(weatherInfo);
				binding.landscapeLayout.latLngText.setText(latLng);
				binding.landscapeLayout.weatherText.setText(weatherInfo);

				this.start();

			} catch (Exception e) {

				Application.crashlyticsHolder.getFirebaseCrashlytics().recordException(e);
			}
		}

		@Override
		public void onTick(long l) {
		}
	};

	/**
	 * One-shot timer that hides the focus marker one second after it starts; a new tap cancels it
	 * before showing the marker again.
	 */
	public final CountDownTimer focusHideTimer = new CountDownTimer(1000, 1000) {

		@SuppressLint("Recycle")
		@Override
		public void onFinish() {

			try {

				binding.focusImage.setVisibility(View.GONE);

			} catch (Exception e) {

				Application.crashlyticsHolder.getFirebaseCrashlytics().recordException(e);
			}
		}

		public void onTick(long millisUntilFinished) {
		}
	};

	/**
	 * Repeating 25 ms loop started by a long press on the exposure-up button; each tick raises
	 * exposure and enlarges the next step until onTouch cancels the loop on release.
	 */
	public final CountDownTimer ampInTimer = new CountDownTimer(25, 25) {

		@Override
		public void onFinish() {

			try {

				// The step is divided by 16, so after a long press the first three ticks add about
				// 0.0006, 0.0069 and 0.0131: a short hold changes little and a long one speeds up.
				setExposure(exposureValue + exposureStep / 16);

				// speed up the change while the button is held
				exposureStep += 0.1f;

				this.start();

			} catch (Exception e) {
				Application.crashlyticsHolder.getFirebaseCrashlytics().recordException(e);
			}
		}

		@Override
		public void onTick(long l) {
		}
	};

	/**
	 * Mirror of ampInTimer that lowers exposure with the same growing step.
	 */
	public final CountDownTimer ampOutTimer = new CountDownTimer(25, 25) {

		@Override
		public void onFinish() {

			try {

				setExposure(exposureValue - exposureStep / 16);

				// speed up the change while the button is held
				exposureStep += 0.1f;

				this.start();

			} catch (Exception e) {

				Application.crashlyticsHolder.getFirebaseCrashlytics().recordException(e);
			}
		}

		@Override
		public void onTick(long l) {
		}
	};

	/**
	 * Repeating 25 ms loop for a held zoom-in button; each tick adds zoomStep, so about 40 ticks a
	 * second raise the ratio by roughly 8 per second until maxZoom.
	 */
	public final CountDownTimer zoomInTimer = new CountDownTimer(25, 25) {

		@Override
		public void onFinish() {

			try {

				zoomIn();
				this.start();

			} catch (Exception e) {

				Application.crashlyticsHolder.getFirebaseCrashlytics().recordException(e);
			}
		}

		@Override
		public void onTick(long l) {
		}
	};

	/**
	 * Same loop for a held zoom-out button, which stops at a ratio of 1.0.
	 */
	public final CountDownTimer zoomOutTimer = new CountDownTimer(25, 25) {

		@Override
		public void onFinish() {

			try {

				zoomOut();
				this.start();

			} catch (Exception e) {

				Application.crashlyticsHolder.getFirebaseCrashlytics().recordException(e);
			}
		}

		@Override
		public void onTick(long l) {
		}
	};

	/**
	 * If the context is not a PrepareActivity the cast fails, the error is reported and
	 * prepareActivity stays null.
	 */
	@Override
	public void onAttach(@NonNull Context context) {

		try {

			super.onAttach(context);

			this.prepareActivity = (PrepareActivity) context;

		} catch (Exception e) {

			Application.crashlyticsHolder.getFirebaseCrashlytics().recordException(e);
		}
	}

	/**
	 * Inflates the binding and builds the view model only on the first call. The observers are
	 * attached on every call because they are tied to the view lifecycle, which ends each time the
	 * view is destroyed.
	 */
	@SuppressLint({"ClickableViewAccessibility", "ResourceAsColor"})
	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {

		try {

			if (binding == null) {

				binding = FragmentMainBinding.inflate(inflater);

				Activity activity = getActivity();

				if (activity != null) {

					android.app.Application application = activity.getApplication();
					// The factory passes the application and the activity into PrepareViewModel,
					// and scoping the provider to this fragment keeps one model for the fragment's
					// life.
					PrepareViewModelFactory factory = new PrepareViewModelFactory(application, prepareActivity);
					viewModel = new ViewModelProvider(this, factory).get(PrepareViewModel.class);

				} else {

					// Caught by the surrounding catch, so the setup and the observers are skipped
					// for this call.
					throw new IllegalArgumentException("Required value was null.");
				}

				binding.setLifecycleOwner(this);
				binding.setViewModel(viewModel);
				// Pitch and roll scales in both the portrait and the landscape layout start at 0
				// degrees with white lines over a 270 degree range; the compass updates these
				// views later.
				binding.pitchView.setIsVertical(true);
				binding.pitchView.setDegrees(0.00f);
				binding.pitchView.setLineColor(Color.parseColor("#FFFFFF"));
				binding.pitchView.setRangeDegrees(270f);
				binding.rollView.setDegrees(0.00f);
				binding.rollView.setLineColor(Color.parseColor("#FFFFFF"));
				binding.rollView.setRangeDegrees(270f);
				binding.landscapeLayout.pitchView.setIsVertical(true);
				binding.landscapeLayout.pitchView.setDegrees(0.00f);
				binding.landscapeLayout.pitchView.setLineColor(Color.parseColor("#FFFFFF"));
				binding.landscapeLayout.pitchView.setRangeDegrees(270f);
				binding.landscapeLayout.rollView.setDegrees(0.00f);
				binding.landscapeLayout.rollView.setLineColor(Color.parseColor("#FFFFFF"));
				binding.landscapeLayout.rollView.setRangeDegrees(270f);
				// Each of the four buttons gets both listeners: the long click starts a repeating
				// timer and onTouch stops it on release.
				binding.ampInButton.setOnLongClickListener(this);
				binding.ampOutButton.setOnLongClickListener(this);
				binding.zoomInButton.setOnLongClickListener(this);
				binding.zoomOutButton.setOnLongClickListener(this);
				binding.ampInButton.setOnTouchListener(this);
				binding.ampOutButton.setOnTouchListener(this);
				binding.zoomInButton.setOnTouchListener(this);
				binding.zoomOutButton.setOnTouchListener(this);

				Context context = getContext();
				orientationListener = new OrientationEventListener(context, SensorManager.SENSOR_DELAY_NORMAL) {

					@Override
					public void onOrientationChanged(int orientation) {

						// Unknown, for example with the device lying flat: the last value is kept.
						if (orientation == OrientationEventListener.ORIENTATION_UNKNOWN) {
							return;
						}

						// Snaps the raw 0 to 359 reading to a rotation: 100 gives 90, 200 gives 0
						// and 300 gives 270, while 10 or 330 fall to the else branch and give 0.
						if ((orientation < 315) && (orientation >= 45)) {

							if ((45 <= orientation) && (orientation < 135)) {

								orientationDegrees = 90;

							} else if ((135 <= orientation) && (orientation < 225)) {

								orientationDegrees = 0;

							} else if ((225 <= orientation) && (orientation < 315)) {

								orientationDegrees = 270;
							}

						} else {
							orientationDegrees = 0;
						}
					}
				};
			}

			// Each observer receives this fragment and calls its public methods when its event
			// fires.
			viewModel.ampInEvent.observe(getViewLifecycleOwner(), new AmpInObserver(this));
			viewModel.ampOutEvent.observe(getViewLifecycleOwner(), new AmpOutObserver(this));
			viewModel.zoomInEnabled.observe(getViewLifecycleOwner(), new ZoomInObserver(this));
			viewModel.zoomOutEnabled.observe(getViewLifecycleOwner(), new ZoomOutObserver(this));
			viewModel.photoEnabled.observe(getViewLifecycleOwner(), new CaptureObserver(this));
			viewModel.blackWhiteEvent.observe(getViewLifecycleOwner(), new BlackWhiteObserver(this));
			viewModel.galleryEnabled.observe(getViewLifecycleOwner(), new GalleryObserver(this));
			viewModel.colorEvent.observe(getViewLifecycleOwner(), new ColorObserver(this));
			viewModel.recordEnabled.observe(getViewLifecycleOwner(), new RecordResultHandler(this));

		} catch (Exception e) {
			Application.crashlyticsHolder.getFirebaseCrashlytics().recordException(e);
		}

		return binding.getRoot();
	}

	/**
	 * Starts everything that onPause stops, in an order the code depends on. The preview view must
	 * exist before openCamera and setFilters, because setupPreview hands the view to the
	 * controller and setFilters installs the chain on it and reads camera parameters through
	 * updateZoom and setExposure.
	 */
	@SuppressLint("Recycle")
	@Override
	public void onResume() {

		try {

			super.onResume();

			// check the active record
			// live data
			if (activeLiveData == null) {

				// init live data
				activeLiveData = prepareActivity.getTaskInfo();
				// Observed with the activity as owner, so recordingObserver keeps receiving
				// updates for the activity's lifetime rather than for this view's.
				activeLiveData.observe(prepareActivity, recordingObserver);

				// read screen metrics
				readScreenMetrics();

				// update filter icons
				updateFilterIcons();
			}

			// The controller and the compass are built once and reused on later resumes.
			if (cameraLoader == null) {

				cameraLoader = new CameraController(prepareActivity);
			}

			if (orientationListener.canDetectOrientation()) {

				orientationListener.enable();
			}

			if (compass == null) {

				compass = new OrientationSensorListener(prepareActivity);

				// The compass writes heading, pitch and roll into the portrait views and into
				// their landscape copies.
				compass.headingText = binding.azimuthText;
				compass.headingDirectionText = binding.directionText;
				compass.mirrorHeadingText = binding.landscapeLayout.azimuthText;
				compass.mirrorHeadingDirectionText = binding.landscapeLayout.directionText;
				compass.pitchView = binding.pitchView;
				compass.rollView = binding.rollView;
				compass.mirrorPitchView = binding.landscapeLayout.pitchView;
				compass.mirrorRollView = binding.landscapeLayout.rollView;
				compass.pitchText = binding.pitchText;
				compass.rollText = binding.rollText;
				compass.mirrorPitchText = binding.landscapeLayout.pitchText;
				compass.mirrorRollText = binding.landscapeLayout.rollText;
			}

			// Recreated here after onDestroy has cancelled and cleared it.
			if (clockTimer == null) {
				clockTimer = new Timer();
			}

			infoTimer.start();

			// create the preview and open the camera
			setupPreview();
			cameraLoader.openCamera();

			// sensors
			compass.sensorManager.registerListener(compass, compass.accelerometer, SensorManager.SENSOR_DELAY_GAME);
			compass.sensorManager.registerListener(compass, compass.magnetometer, SensorManager.SENSOR_DELAY_GAME);
			compass.handler = new Handler();
			compass.handler.post(compass.updateRunnable);

			// configure filters
			setFilters();

			// Loads the newest gallery item into the thumbnail without the flash.
			showLastThumbnail(false);

		} catch (Exception e) {

			Application.crashlyticsHolder.getFirebaseCrashlytics().recordException(e);
		}
	}

	/**
	 * Releases in reverse order: it ends any recording and clears the clock text first, then
	 * releases the camera, stops the listeners and sensors, and drops the preview view that
	 * onResume will create again.
	 */
	@Override
	public void onPause() {

		try {

			super.onPause();

			// parar gravacao
			stopRecording();
			resetTimer();

			if (cameraLoader != null) {

				if (cameraLoader.camera != null) {

					// The preview callback is cleared before release and the field is nulled after
					// it, so the touch handlers and updateZoom see that no camera is open.
					cameraLoader.camera.setPreviewCallback(null);
					cameraLoader.camera.release();

					cameraLoader.camera = null;
				}
			}

			// stop orientation listener
			if (orientationListener != null) {

				orientationListener.disable();
			}

			// stop sensors
			if (compass != null) {

				compass.handler.removeCallbacks(compass.updateRunnable);
				compass.sensorManager.unregisterListener(compass);
			}

			if (gpuImageView != null) {

				gpuImageView.onPause();
				// setupPreview adds a new GPUImageView on each resume, so the old view is removed
				// here to keep views from stacking.
				binding.previewContainer.removeView(gpuImageView);
			}

			infoTimer.cancel();
			// Hides the focus marker in case the hide timer was still pending.
			binding.focusImage.setVisibility(View.GONE);

		} catch (Exception e) {

			Application.crashlyticsHolder.getFirebaseCrashlytics().recordException(e);
		}
	}

	@Override
	public void onDestroy() {

		try {

			super.onDestroy();

			// Ends the timer's thread; onResume makes a new timer if this fragment is shown again.
			if (clockTimer != null) {

				clockTimer.cancel();
				clockTimer = null;
			}

		} catch (Exception e) {

			Application.crashlyticsHolder.getFirebaseCrashlytics().recordException(e);
		}
	}

	/**
	 * Reads the display size in pixels; the only call shown is from the first onResume.
	 */
	public void readScreenMetrics() {

		try {

			DisplayMetrics displayMetrics = new DisplayMetrics();

			prepareActivity.getWindowManager().getDefaultDisplay().getMetrics(displayMetrics);

			screenWidth = displayMetrics.widthPixels;
			screenHeight = displayMetrics.heightPixels;

			// place the landscape panel at the right edge of the screen
			binding.landscapeLayout.infoPanel.setX(screenWidth);

		} catch (Exception e) {

			Application.crashlyticsHolder.getFirebaseCrashlytics().recordException(e);
		}
	}

	/**
	 * Creates a fresh GPUImageView on each resume, places it behind the overlays and hands it to
	 * the controller. It also installs a touch handler that does tap-to-focus with one finger and
	 * pinch zoom with two.
	 */
	@SuppressLint("SimpleDateFormat")
	public void setupPreview() {

		try {

			gpuImageView = new GPUImageView(prepareActivity);
			ConstraintLayout.LayoutParams p = new ConstraintLayout.LayoutParams(ConstraintLayout.LayoutParams.MATCH_PARENT, ConstraintLayout.LayoutParams.MATCH_PARENT);
			// Index 0 keeps the preview under the overlay views.
			binding.previewContainer.addView(gpuImageView, 0, p);
			cameraLoader.gpuImageView = gpuImageView;

			// set touch listener
			gpuImageView.setOnTouchListener(new View.OnTouchListener() {

				// Where the current single-finger touch began, kept between the down and the up
				// event.
				float startX;
				float startY;

				@Override
				public boolean onTouch(View v, MotionEvent event) {

					// Before openCamera or after onPause there is no camera, and returning false
					// lets the event pass on.
					if (cameraLoader == null) {

						return false;
					}

					if (cameraLoader.camera == null) {

						return false;
					}

					// check if has one finger on screen
					if (event.getPointerCount() == 1) {

						if (tapToFocusEnabled) {

							switch (event.getAction()) {

								case MotionEvent.ACTION_DOWN:
									// save start touch x and y
									startX = event.getX();
									startY = event.getY();
									break;

								case MotionEvent.ACTION_MOVE:
									break;

								case MotionEvent.ACTION_UP:
									// get x and y on action up
									float actionUpX = event.getX();
									float actionUpY = event.getY();

									// treat the touch as a tap only if the finger barely moved
									boolean tapX = true;
									boolean tapY = true;

									// A lift within 200 pixels of the start on both axes counts as
									// a tap: a move of 150 px right and 30 px down still focuses,
									// while 250 px right does not.
									if (Math.abs(startX - actionUpX) > 200) {
										tapX = false;
									}

									if (Math.abs(startY - actionUpY) > 200) {
										tapY = false;
									}

									if (tapX && tapY) {

										try {

											if (cameraLoader != null && cameraLoader.camera != null) {

												focusHideTimer.cancel();

												// Centres the marker on the touch point by
												// offsetting it by half its width and height.
												binding.focusImage.setX(event.getX() - binding.focusImage.getWidth() / 2);
												binding.focusImage.setY(event.getY() - binding.focusImage.getHeight() / 2);
												binding.focusImage.setImageResource(R.drawable.focus);
												binding.focusImage.setVisibility(View.VISIBLE);

												Camera camera = cameraLoader.camera;

												assert camera != null;

												// Stops any running focus pass and switches to
												// FOCUS_MODE_AUTO before autoFocus starts a new
												// single pass.
												camera.cancelAutoFocus();

												// first set auto mode
												Camera.Parameters params = camera.getParameters();

												// set auto focus mode
												String focusMode = params.getFocusMode();

												assert focusMode != null;

												if (!focusMode.contentEquals(Camera.Parameters.FOCUS_MODE_AUTO)) {
													params.setFocusMode(Camera.Parameters.FOCUS_MODE_AUTO);
												}

												camera.cancelAutoFocus();
												camera.setParameters(params);
												camera.startPreview();
												// FocusResultListener receives the outcome; if an
												// exception occurs here, the marker shows the failed
												// icon instead and the hide timer starts.
												camera.autoFocus(new FocusResultListener(CameraFragment.this));
											}

										} catch (Exception e) {

											Application.crashlyticsHolder.getFirebaseCrashlytics().recordException(e);

											binding.focusImage.setImageResource(R.drawable.focus_failed);
											focusHideTimer.start();
										}
									}

									break;

								case MotionEvent.ACTION_POINTER_UP:
									break;
							}
						}
					}

					// Runs for every touch, whatever the finger count.
					if (event.getAction() == MotionEvent.ACTION_UP) {
						tapToFocusEnabled = true;
					}

					Camera camera = cameraLoader.camera;
					assert camera != null;
					Camera.Parameters parameters = camera.getParameters();

					int action = event.getAction();

					// Pinch zoom moves the camera's own zoom index by one per move event, within 0
					// and getMaxZoom, and does not touch zoomRatio.
					if ((event.getPointerCount() > 1) && (action == MotionEvent.ACTION_MOVE) && parameters.isZoomSupported()) {

						try {

							int maxZoom = parameters.getMaxZoom();
							int zoom = parameters.getZoom();

							// distance between the first two fingers
							float distX = event.getX(0) - event.getX(1);
							float distY = event.getY(0) - event.getY(1);
							float newDist = (float) Math.sqrt(distX * distX + distY * distY);

							// The 5 pixel dead band keeps jitter from changing zoom;
							// lastPinchDistance moves only when a step is taken, so a slow spread
							// builds up until it crosses the band.
							if (newDist > (CameraFragment.this.lastPinchDistance + 5)) {

								if (zoom < maxZoom) {

									zoom++;
								}

								CameraFragment.this.lastPinchDistance = newDist;

								parameters.setZoom(zoom);

								cameraLoader.camera.setParameters(parameters);

							} else if (newDist < (CameraFragment.this.lastPinchDistance - 5)) {

								if (zoom > 0) {

									zoom--;
								}

								CameraFragment.this.lastPinchDistance = newDist;

								parameters.setZoom(zoom);

								cameraLoader.camera.setParameters(parameters);
							}

						} catch (Exception e) {

							Application.crashlyticsHolder.getFirebaseCrashlytics().recordException(e);
						}
					}

					// Returning true consumes every event that reaches this point, so the view
					// receives the whole gesture.
					return true;
				}
			});

		} catch (Exception e) {

			Application.crashlyticsHolder.getFirebaseCrashlytics().recordException(e);
		}
	}

	/**
	 * Returns the open camera, or null once onPause has released it.
	 */
	public Camera getCamera() {
		return cameraLoader.camera;
	}

	/**
	 * Maps zoomRatio onto the camera's zoom table and uses the GPU scale filter for what the table
	 * cannot reach. getZoomRatios gives percents, so with a table of 100, 150, 200 a ratio of 1.2
	 * picks index 0 (1.0 to 1.5) and leaves previewScale at 1, while a ratio of 3.0 matches no
	 * pair, ends on the last index and gets previewScale 3.0 / 2.0 = 1.5.
	 */
	@SuppressWarnings("IntegerDivisionInFloatingPointContext")
	public void updateZoom() {

		try {

			if (getCamera() == null) {
				return;
			}

			Camera.Parameters parameters = getCamera().getParameters();

			if (parameters.isZoomSupported()) {

				List<Integer> zooms = parameters.getZoomRatios();

				if ((zooms == null) || (zooms.size() == 0)) {

					// With only the entry 100 the loop body never runs, so index 0 is also the
					// last index and previewScale equals zoomRatio.
					zooms = new ArrayList<>();
					zooms.add(100);
				}

				int zoomIndex = 0;

				for (int i = 0, k = zooms.size() - 1; i < k; i++) {

					double a = zooms.get(i) / 100.0;
					double b = zooms.get(i + 1) / 100.0;

					if ((a <= zoomRatio) && (zoomRatio <= b)) {
						zoomIndex = i;
						break;
					} else {
						zoomIndex = zooms.size() - 1;
					}
				}

				// Parameters are written only when the index changes, which avoids a setParameters
				// call on every tick of a held button.
				if (parameters.getZoom() != zoomIndex) {

					parameters.setZoom(zoomIndex);

					getCamera().setParameters(parameters);
				}

				if (zoomIndex < (zooms.size() - 1)) {

					previewScale = 1f;

				} else {

					previewScale = zoomRatio / (zooms.get(zoomIndex) / 100f);
				}
			}

			// A uniform scale matrix enlarges the preview by previewScale; when zoom is
			// unsupported the value comes from zoomIn or zoomOut, which set it to zoomRatio.
			float[] transform = new float[16];
			Matrix.setIdentityM(transform, 0);
			Matrix.scaleM(transform, 0, previewScale, previewScale, previewScale);

			scaleFilter.setTransform3D(transform);

			// Shows the whole-number part of zoomRatio followed by a percent sign, so 2.6 shows as
			// 2%.
			binding.zoomText.setText(String.format(Locale.US, "%d", (int) zoomRatio) + "%");

		} catch (Exception e) {

			Application.crashlyticsHolder.getFirebaseCrashlytics().recordException(e);
		}
	}

	/**
	 * Stops the repeating timer of a zoom or exposure button when the finger lifts or the gesture
	 * is cancelled, and resets the exposure step to its resting value of 0.1. Returning false
	 * leaves the event to the button, so its long click can still fire.
	 */
	@Override
	public boolean onTouch(View v, MotionEvent event) {

		try {

			if (event != null) {

				if ((event.getAction() == MotionEvent.ACTION_UP) || (event.getAction() == MotionEvent.ACTION_CANCEL)) {

					if (v != null) {

						switch (v.getId()) {

							// handle amp in
							case R.id.mainAmpInBtn:

								ampInTimer.cancel();

								exposureStep = 0.1f;
								break;

							// handle amp out
							case R.id.mainAmpOutBtn:

								ampOutTimer.cancel();

								exposureStep = 0.1f;
								break;

							// handle zoom in
							case R.id.mainZoomInBtn:

								zoomInTimer.cancel();
								break;

							// handle zoom out
							case R.id.mainZoomOutBtn:

								zoomOutTimer.cancel();
								break;
						}

						// Runs on the release of every view this listener is attached to,
						// including a cancelled gesture.
						v.performClick();
					}
				}
			}

		} catch (Exception e) {

			Application.crashlyticsHolder.getFirebaseCrashlytics().recordException(e);
		}

		return false;
	}

	/**
	 * Clamps the value and sets it on the exposure filter, shows it as a percent of the range, and
	 * maps that percent to the camera's exposure compensation. For example, 0 gives (0 + 1.5) *
	 * 100 / 3 = 50, shown as 50.0%, and with a compensation range of -12 to 12 gives -12 + 0.5 *
	 * 24 = 0.
	 */
	public void setExposure(float exposure) {

		try {

			exposureValue = exposure;

			if (exposureValue > maxExposure) {

				exposureValue = maxExposure;

			} else if (exposureValue < minExposure) {

				exposureValue = minExposure;
			}

			exposureFilter.setExposure(exposureValue);

			float realValue = Math.abs(exposureValue - minExposure);
			float absoluteRealValue = Math.abs(maxExposure - minExposure);
			// The cast drops the fraction, so the percent text always ends in .0 unless it is 100.
			int valueInPercent = (int) ((realValue * 100) / absoluteRealValue);
			float newPercent = valueInPercent;

			if (newPercent == 100) {

				binding.exposureText.setText("100%");

			} else {

				String newText = String.format(Locale.US, "%.1f%%", newPercent);
				binding.exposureText.setText(newText);
			}

			// set exposure on Camera
			Camera.Parameters parameters = getCamera().getParameters();

			int minCompensation = parameters.getMinExposureCompensation();
			int maxCompensation = parameters.getMaxExposureCompensation();
			int oldCompensation = parameters.getExposureCompensation();

			float newPercentF = newPercent / 100;

			// The cast truncates toward zero, and the two checks below keep the result inside the
			// camera's range.
			int realCompensationValue = (int) (minCompensation + (newPercentF * Math.abs(maxCompensation - minCompensation)));

			if (realCompensationValue < minCompensation) {
				realCompensationValue = minCompensation;
			}

			if (realCompensationValue > maxCompensation) {
				realCompensationValue = maxCompensation;
			}

			// Parameters are written only on a change, since held buttons call this every 25 ms.
			if (oldCompensation != realCompensationValue) {

				parameters.setExposureCompensation(realCompensationValue);
				getCamera().setParameters(parameters);
			}

		} catch (Exception e) {

			Application.crashlyticsHolder.getFirebaseCrashlytics().recordException(e);
		}
	}

	/**
	 * Adds 0.2 to zoomRatio, never above 45, and lets updateZoom split it between camera zoom and
	 * preview scale. previewScale is set here so it still holds when the camera has no zoom
	 * support.
	 */
	public void zoomIn() {

		try {

			zoomRatio += zoomStep;

			if (zoomRatio > maxZoom) {

				zoomRatio = maxZoom;
			}

			previewScale = zoomRatio;
			updateZoom();

		} catch (Exception e) {

			Application.crashlyticsHolder.getFirebaseCrashlytics().recordException(e);
		}
	}

	/**
	 * Lowers zoomRatio by 0.2, never below 1.0, and then updates the zoom the same way zoomIn
	 * does.
	 */
	public void zoomOut() {

		try {

			zoomRatio -= zoomStep;

			if (zoomRatio < 1.0f) {

				zoomRatio = 1.0f;
			}

			previewScale = zoomRatio;
			updateZoom();

		} catch (Exception e) {

			Application.crashlyticsHolder.getFirebaseCrashlytics().recordException(e);
		}
	}

	/**
	 * Picks the repeating timer for the pressed button and starts it; the exposure buttons start
	 * from a small step of 0.01. Any other view returns false without starting anything, and the
	 * press is never consumed.
	 */
	@Override
	public boolean onLongClick(View v) {

		try {

			if (v != null) {

				CountDownTimer task = null;

				switch (v.getId()) {

					// handle amp in
					case R.id.mainAmpInBtn:

						task = ampInTimer;
						exposureStep = 0.01f;
						break;

					// handle amp out
					case R.id.mainAmpOutBtn:

						task = ampOutTimer;
						exposureStep = 0.01f;
						break;

					// handle zoom in
					case R.id.mainZoomInBtn:

						task = zoomInTimer;
						break;

					// handle zoom out
					case R.id.mainZoomOutBtn:

						task = zoomOutTimer;
						break;
				}

				if (task == null) {
					return false;
				}

				task.start();
			}

		} catch (Exception e) {

			Application.crashlyticsHolder.getFirebaseCrashlytics().recordException(e);
		}

		return false;
	}

	/**
	 * Does nothing if no elapsed-time task exists; otherwise it zeroes the count, resets the clock
	 * text to zero and cancels the task.
	 */
	public void resetTimer() {

		try {

			if (elapsedTask == null) {
				return;
			}

			elapsedTime = 0;
			binding.mainTimerTxt.setText("00:00:00");

			elapsedTask.cancel();
			elapsedTask = null;

		} catch (Exception e) {

			Application.crashlyticsHolder.getFirebaseCrashlytics().recordException(e);
		}
	}

	/**
	 * Finishes a recording: it clears the button state, queues the stop on the movie writer and
	 * puts the file at the top of the photo store. It then refreshes the thumbnail, re-enables the
	 * photo and filter buttons and registers the video with the gallery.
	 */
	public void stopRecording() {

		try {

			if (!isRecording) {
				return;
			}

			binding.mainRecordButton.setSelected(false);

			// Cleared before the stop is queued, so a second call, for example from onPause right
			// after the button, returns at once.
			isRecording = false;

			// stop recording here
			movieWriter.enqueue(new StopRecordingTask(
					movieWriter));

			PhotoStore store = prepareActivity.getFileManager();
			// If no record file is set this throws, and the outer catch reports it and skips the
			// remaining steps.
			File file = Objects.requireNonNull(recordFile);

			try {

				GalleryItem item = new GalleryItem();
				item.path = file.toString();
				// Index 0 makes the new video the item that getFileUri(0) returns in
				// showLastThumbnail.
				store.items.add(0, item);

			} catch (Exception e) {

				Application.firebaseCrashlytics.recordException(e);
			}

			(new CountDownTimer(1000, 1000) {

				@Override
				public void onFinish() {

					try {

						showLastThumbnail(false);

					} catch (Exception e) {

						Application.crashlyticsHolder.getFirebaseCrashlytics().recordException(e);
					}
				}

				@Override
				public void onTick(long millisUntilFinished) {
					// ignore this event
				}
			}).start();

			// Shows the thumbnail at once with the flash; the one-second timer above loads it
			// again one second later.
			showLastThumbnail(true);

			resetTimer();

			// enable all buttons
			binding.photoButton.setEnabled(true);
			binding.blackWhiteButton.setEnabled(true);
			binding.colorButton.setEnabled(true);

			// insert to gallery
			insertVideoToGallery(Objects.requireNonNull(recordFile));

			prepareActivity.postTask(
					1,
					null
			);

		} catch (Exception e) {

			Application.crashlyticsHolder.getFirebaseCrashlytics().recordException(e);
		}
	}

	/**
	 * Loads the newest store entry into the thumbnail with Glide and skips this when the store
	 * returns null. With needAnimation it fades the flash overlay to full over 200 ms and then
	 * snaps it back to transparent.
	 */
	public void showLastThumbnail(boolean needAnimation) {

		try {

			PhotoStore store = prepareActivity.getFileManager();

			String last = store.getFileUri(0);

			if (last != null) {

				Glide.with(prepareActivity)
						.load(last)
						.into(binding.thumbnailImage);
			}

			if (needAnimation) {

				binding.flashOverlay.animate().alpha(1f).setDuration(200).setInterpolator(new AccelerateInterpolator()).setListener(
						new Animator.AnimatorListener() {

							@Override
							public void onAnimationStart(@NonNull Animator animation) {
							}

							@Override
							public void onAnimationEnd(@NonNull Animator animation) {
								binding.flashOverlay.setAlpha(0.0f);
							}

							@Override
							public void onAnimationCancel(@NonNull Animator animation) {
							}

							@Override
							public void onAnimationRepeat(@NonNull Animator animation) {
							}
						}).start();
			}

		} catch (Exception e) {

			Application.crashlyticsHolder.getFirebaseCrashlytics().recordException(e);
		}
	}

	/**
	 * Builds the base chain of scale, exposure and movie writer, so recorded frames carry the zoom
	 * scale and the exposure. applySavedFilter may then replace the whole chain, and updateZoom
	 * and setExposure afterwards push the current values into scaleFilter, exposureFilter and the
	 * camera.
	 */
	public void setFilters() {

		try {

			// setup filters
			// scale
			List<GPUImageFilter> filters = new LinkedList<>(
					Arrays.asList(
							scaleFilter = new GPUImageTransformFilter(),
							exposureFilter = new GPUImageExposureFilter(),
							movieWriter = new MovieWriterFilter()
					)
			);

			// filter group
			filterGroup = new GPUImageFilterGroup(filters);

			// set filter
			gpuImageView.setFilter(filterGroup);

			// apply saved filter
			applySavedFilter();

			// update zoom
			updateZoom();

			// set exposure
			setExposure(exposureValue);

		} catch (Exception e) {

			Application.crashlyticsHolder.getFirebaseCrashlytics().recordException(e);
		}
	}

	/**
	 * Reads the saved filter name: "black_and_white" or "color" selects the matching button and
	 * chain, while null or any other name keeps the base chain.
	 */
	public void applySavedFilter() {

		try {

			String filter = prepareActivity.getConfigSettings().getFilter();

			if (filter == null) {
				return;
			}

			if (filter.equals("black_and_white")) {

				binding.blackWhiteButton.setSelected(true);
				binding.colorButton.setSelected(false);

				applyBlackAndWhiteFilters();

			} else if (filter.equals("color")) {

				binding.blackWhiteButton.setSelected(false);
				binding.colorButton.setSelected(true);

				applyColorFilters();
			}

		} catch (Exception e) {

			Application.crashlyticsHolder.getFirebaseCrashlytics().recordException(e);
		}
	}

	/**
	 * Palette, then grayscale, then blur, ending in a new movie writer that replaces movieWriter.
	 */
	public void applyBlackAndWhiteFilters() {

		try {

			List<GPUImageFilter> filters = new LinkedList<>(
					Arrays.asList(
							new ThermalPaletteFilter(),
							new GPUImageGrayscaleFilter(),
							new GPUImageGaussianBlurFilter(),
							movieWriter = new MovieWriterFilter()
					)
			);

			filterGroup = new GPUImageFilterGroup(filters);

			// set filter
			gpuImageView.setFilter(filterGroup);

		} catch (Exception e) {

			Application.crashlyticsHolder.getFirebaseCrashlytics().recordException(e);
		}
	}

	/**
	 * Same as the black and white chain without the grayscale step.
	 */
	public void applyColorFilters() {

		try {

			List<GPUImageFilter> filters = new LinkedList<>(
					Arrays.asList(
							new ThermalPaletteFilter(),
							new GPUImageGaussianBlurFilter(),
							movieWriter = new MovieWriterFilter()
					)
			);

			filterGroup = new GPUImageFilterGroup(filters);

			// set filter
			gpuImageView.setFilter(filterGroup);

		} catch (Exception e) {

			Application.crashlyticsHolder.getFirebaseCrashlytics().recordException(e);
		}
	}

	/**
	 * Saves the filtered preview frame as the current milliseconds plus .jpg in the app's pictures
	 * folder; CallbackBinding receives the folder and file name for the completion handling.
	 */
	public void takePicture() {

		try {

			String folderName = getString(R.string.folder_name);
			String filename = System.currentTimeMillis() + ".jpg";

			// take a picture here
			gpuImageView.saveToPictures(folderName, filename, new CallbackBinding(
					this,
					folderName,
					filename
			));

		} catch (Exception e) {

			Application.crashlyticsHolder.getFirebaseCrashlytics().recordException(e);
		}
	}

	/**
	 * Adds a saved image to the media store with values built by the caller, then asks the media
	 * scanner to index the file and report to MediaScanListener.INSTANCE.
	 */
	public void insertImageToGallery(File file, ContentValues values) {

		try {

			ContentResolver resolver = prepareActivity.getContentResolver();

			// Android 10 and later refuse _data from apps, so the insert may throw; the scan
			// below still puts the file into the media store.
			try {

				resolver.insert(
						MediaStore.Images.Media.EXTERNAL_CONTENT_URI,
						values
				);

			} catch (Exception e) {

				Application.crashlyticsHolder.getFirebaseCrashlytics().recordException(e);
			}

			MediaScannerConnection.scanFile(
					prepareActivity,
					new String[]{
							file.getAbsolutePath()
					},
					null,
					MediaScanListener.INSTANCE
			);

		} catch (Exception e) {

			Application.crashlyticsHolder.getFirebaseCrashlytics().recordException(e);
		}
	}

	/**
	 * Builds media store metadata for a finished video, then inserts it and scans the file. The
	 * bucket id is the hash of the lowercased parent folder path and the bucket name is the
	 * lowercased folder name.
	 */
	public void insertVideoToGallery(File file) {

		try {

			// create metadata
			ContentValues values = new ContentValues();

			values.put(MediaStore.Video.Media.TITLE, getString(R.string.app_name));
			values.put(MediaStore.Video.Media.DESCRIPTION, getString(R.string.app_name));
			values.put(MediaStore.Video.Media.DATE_TAKEN, System.currentTimeMillis());
			values.put(MediaStore.Video.Media.BUCKET_ID, String.valueOf(recordFile.getParentFile()).toLowerCase(Locale.US).hashCode());
			values.put(MediaStore.Video.Media.BUCKET_DISPLAY_NAME, recordFile.getParentFile().getName().toLowerCase(Locale.US));
			values.put(MediaStore.Video.Media.DATA, file.getAbsolutePath());

			// insert recorded video to gallery
			// As in insertImageToGallery, a refused _data does not stop the scan.
			try {

				prepareActivity.getContentResolver().insert(
						MediaStore.Video.Media.EXTERNAL_CONTENT_URI,
						values
				);

			} catch (Exception e) {

				Application.crashlyticsHolder.getFirebaseCrashlytics().recordException(e);
			}

			MediaScannerConnection.scanFile(
					prepareActivity,
					new String[]{
							file.getAbsolutePath()
					},
					null,
					null
			);

		} catch (Exception e) {

			Application.crashlyticsHolder.getFirebaseCrashlytics().recordException(e);
		}
	}

	/**
	 * Applies a changed filter setting. It returns early when the matching button is already
	 * selected, so a repeated event does not rebuild the chain; otherwise it swaps the selection,
	 * the scale icon and the chain.
	 */
	public void updateFilterSelection() {

		try {

			String filter = prepareActivity.getConfigSettings().getFilter();

			if (filter == null) {
				return;
			}

			if (filter.equals("black_and_white")) {

				if (binding.blackWhiteButton.isSelected()) {
					return;
				}

				binding.blackWhiteButton.setSelected(true);
				binding.colorButton.setSelected(false);

				// show actual filter
				Glide.with(prepareActivity)
						.load(R.drawable.temp_scale_black_and_white_icon)
						.into(binding.tempScaleImage);

				applyBlackAndWhiteFilters();

			} else if (filter.equals("color")) {

				if (binding.colorButton.isSelected()) {
					return;
				}

				binding.blackWhiteButton.setSelected(false);
				binding.colorButton.setSelected(true);

				// show actual filter
				Glide.with(prepareActivity)
						.load(R.drawable.temp_scale_color_icon)
						.into(binding.tempScaleImage);

				applyColorFilters();
			}

		} catch (Exception e) {

			Application.crashlyticsHolder.getFirebaseCrashlytics().recordException(e);
		}
	}

	/**
	 * Sets only the temperature-scale icon for the saved filter and leaves buttons and chains
	 * alone; the first onResume calls it before the preview exists.
	 */
	public void updateFilterIcons() {

		try {

			String filter = prepareActivity.getConfigSettings().getFilter();

			if (filter == null) {
				return;
			}

			if (filter.equals("black_and_white")) {

				// show actual filter
				Glide.with(prepareActivity)
						.load(R.drawable.temp_scale_black_and_white_icon)
						.into(binding.tempScaleImage);

			} else if (filter.equals("color")) {

				// show actual filter
				Glide.with(prepareActivity)
						.load(R.drawable.temp_scale_color_icon)
						.into(binding.tempScaleImage);
			}

		} catch (Exception e) {

			Application.crashlyticsHolder.getFirebaseCrashlytics().recordException(e);
		}
	}

	/**
	 * Returns a path named after the current milliseconds with .mp4 in the app folder under the
	 * public Pictures directory, creating the folder when needed. It does not create the file
	 * itself, and it returns null if the folder cannot be made or an error occurs.
	 */
	public File createRecordFile() {

		try {

			// create save folder
			File dir = new File(
					Environment.getExternalStoragePublicDirectory(
							Environment.DIRECTORY_PICTURES
					),
					getString(R.string.folder_name)
			);

			if (dir.exists() || dir.mkdirs()) {

				String fileForSave = String.valueOf(System.currentTimeMillis());

				return new File(dir.getPath() + File.separator + fileForSave + ".mp4");

			} else {
				return null;
			}

		} catch (Exception ex) {

			Application.crashlyticsHolder.getFirebaseCrashlytics().recordException(ex);
		}

		return null;
	}
}
