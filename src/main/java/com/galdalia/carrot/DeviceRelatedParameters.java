package com.galdalia.carrot;

import com.android.angle.AngleVector;

/**
 * Where the screens place their controls for one screen size, in pixels. Each control keeps the
 * size the screens draw it at, so positions keep their distance from the screen's edges.
 */
public class DeviceRelatedParameters {

	/** The size of the background images. */
	public int bgImgCropSizeWidth = 800;
	public int bgImgCropSizeHeight = 480;

	public AngleVector uiMenuPlayPos, uiMenuExitPos, uiMenuMusicPos, uiMenuMenuPos;
	/** The six level buttons, 70x48 each, in a grid of three by two. */
	public int[] uiMenuPosXArray = new int[6];
	public int[] uiMenuPosYArray = new int[6];

	public AngleVector tutorialAsPrePos, tutorialAsNextPos;

	public AngleVector uiEndMenuAgainPos, uiEndMenuMenuPos, uiEndMenuNextPos, uiEndMenuTextPos;

	public AngleVector uiGameStrHitPos, uiGameStrMissPos;
	public AngleVector uiGameProgressPos1, uiGameProgressPos2;

	public DeviceRelatedParameters(int width, int height) {
		uiMenuPlayPos = new AngleVector(width - 100, height / 2 - 50);
		uiMenuExitPos = new AngleVector(width - 100, height / 2 + 50);
		uiMenuMusicPos = new AngleVector(96, height - 48);
		uiMenuMenuPos = new AngleVector(width - 50, 40);
		for (int i = 0; i < 6; i++) {
			uiMenuPosXArray[i] = 60 + 85 * (i % 3);
			uiMenuPosYArray[i] = height / 2 - 10 + 60 * (i / 3);
		}

		tutorialAsPrePos = new AngleVector(50, height - 50);
		tutorialAsNextPos = new AngleVector(width - 50, height - 50);

		uiEndMenuAgainPos = new AngleVector(width / 2 - 120, height * 0.7f);
		uiEndMenuMenuPos = new AngleVector(width / 2, height * 0.7f);
		uiEndMenuNextPos = new AngleVector(width / 2 + 120, height * 0.7f);
		uiEndMenuTextPos = new AngleVector(width / 2, height * 0.4f);

		uiGameStrHitPos = new AngleVector(60, 30);
		uiGameStrMissPos = new AngleVector(width - 60, 30);
		uiGameProgressPos1 = new AngleVector(width / 4, 20);
		uiGameProgressPos2 = new AngleVector(width * 3 / 4, 40);
	}
}
