/*
 * Loads a fixed set of short audio clips when the class is first used, and plays them on demand as
 * feedback cues. Each clip has a configuration key read from SoundsConfigProperties. A non-empty
 * configured path is tried first, and a bundled classpath default is loaded if that yields no
 * clip. All state lives in static fields, so every caller shares the same clips and the same mute
 * flag. Play methods restart their clip from the first frame, do nothing while muted, and log an
 * error when the clip is absent. dispose closes clips and clears their fields, after which the
 * matching play calls only log.
 */
package com.talnelin.coresystem.module.expcommon.client.common;

import com.ibm.gbs.ai.portal.framework.client.properties.SoundsConfigProperties;

import java.io.BufferedInputStream;
import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.net.MalformedURLException;

import javax.sound.sampled.AudioFormat;
import javax.sound.sampled.AudioInputStream;
import javax.sound.sampled.AudioSystem;
import javax.sound.sampled.Clip;
import javax.sound.sampled.DataLine;
import javax.sound.sampled.LineUnavailableException;
import javax.sound.sampled.UnsupportedAudioFileException;

import org.apache.commons.lang.StringUtils;
import org.apache.commons.logging.Log;
import org.apache.commons.logging.LogFactory;

/**
 * 声音播放
 *
 */
public class SoundPlayer
{
	
	private static final Log logger = LogFactory.getLog(SoundPlayer.class);
	/**
	 * Mute flag checked at the start of every play method. Loading, loadTestSound and dispose
	 * ignore it, so clips are still prepared or released while muted.
	 */
	private static boolean closeSound = false;// 关闭声音
	// 成功声音
	private static Clip clpSuc = null;
	// 失败声音
	private static Clip clpErr = null;
	// 警告声音
	private static Clip clpWar = null;
	// 包满声音
	private static Clip clpPgFull = null;
	// 通辑件声音
	private static Clip clpWanted = null;
	// 非圆通有效面单声音
	private static Clip clpNoYTO = null;
	// 路由失败声音
	private static Clip clpRouteErr = null;
	// 暂停提示声音
	private static Clip clpPauseAlert = null;
	// D开头单号提示声音
	private static Clip clpStartWithD = null;
	// 试听声音
	private static Clip clpTest = null;
	// 默认成功声音
	private static final String defaultSuccessMsg = "/sound/success.wav";
	// 默认失败声音
	private static final String defaultErrorMsg = "/sound/error.wav";
	// 默认警告声音
	private static final String defaultWarningMsg = "/sound/warning.wav";
	// 默认包满声音
	private static final String defaultPackageFullMsg = "/sound/full.wav";
	// 默认通辑件声音
	private static final String defaultWantedMsg = "/sound/wanted.wav";
	// 默认非圆通有效面单声音
	private static final String defaultNoYTOMsg = "/sound/noYTO.wav";
	// 默认路由失败声音
	private static final String defaultRouteErrorMsg = "/sound/routeError.wav";
	// 默认暂停提示声音
	private static final String defaultPauseAlertMsg = "/sound/pauseAlert.wav";
	// 默认D开头单号提示声音
	private static final String defaultStartWithDMsg = "/sound/startWithD.wav";
	// 第一层声音
	private static Clip clpOne = null;
	// 第二层声音
	private static Clip clpTwo = null;
	// 第三层声音
	private static Clip clpThree = null;
	// 第四层声音
	private static Clip clpFour = null;
	// 第五层声音
	private static Clip clpFive = null;
	// 第六层声音
	private static Clip clpSix = null;
	// 第七层声音
	private static Clip clpSenven = null;
	// 第一层
	private static final String oneSounds = "/sound/one.wav";
	// 第二层
	private static final String twoSounds = "/sound/two.wav";
	// 第三层
	private static final String threeSounds = "/sound/three.wav";
	// 第四层
	private static final String fourSounds = "/sound/four.wav";
	// 第五层
	private static final String fiveSounds = "/sound/five.wav";
	// 第六层
	private static final String sixSounds = "/sound/six.wav";
	// 第七层
	private static final String senvenSounds = "/sound/senven.wav";

	/**
	 * Runs at class initialisation, so the first reference to any member loads every configured
	 * clip before that member runs. A file that fails only leaves its own field null, because
	 * loadSound catches the exceptions.
	 */
	static
	{
		loadSoundFile();
	}

	/**
	 * 加载第一层声音
	 */
	private static void loadOneSound()
	{
		// Same two-step pattern as every load method below. If loadSound returns null for the
		// configured path, the field is overwritten with null and the default is tried next. If
		// the key is empty and the field still holds a clip from an earlier loadSoundFile call,
		// the null test fails and the old clip is kept.
		String oneSoundPath = SoundsConfigProperties.getInstance().getProperty("one");
		if (StringUtils.isNotEmpty(oneSoundPath))
		{
			logger.debug("开始加载第一层声音，Path:" + oneSoundPath);
			clpOne = loadSound(oneSoundPath);
		}
		// Reached both when no path is configured and when the configured file failed to load.
		if (clpOne == null)
		{
			logger.debug("开始加载默认第一层声音，Path:" + oneSounds);
			clpOne = loadSound(oneSounds);
		}
	}

	/**
	 * 加载第二层声音
	 */
	private static void loadTwoSound()
	{
		String twoSoundPath = SoundsConfigProperties.getInstance().getProperty("two");
		if (StringUtils.isNotEmpty(twoSoundPath))
		{
			logger.debug("开始加载第二层声音，Path:" + twoSoundPath);
			clpTwo = loadSound(twoSoundPath);
		}
		if (clpTwo == null)
		{
			logger.debug("开始加载默认第二层声音，Path:" + twoSounds);
			clpTwo = loadSound(twoSounds);
		}
	}

	/**
	 * 加载第三层声音
	 */
	private static void loadThreeSound()
	{
		String threeSoundPath = SoundsConfigProperties.getInstance().getProperty("three");
		if (StringUtils.isNotEmpty(threeSoundPath))
		{
			logger.debug("开始加载第三层声音，Path:" + threeSoundPath);
			clpThree = loadSound(threeSoundPath);
		}
		if (clpThree == null)
		{
			logger.debug("开始加载默认第三层声音，Path:" + threeSounds);
			clpThree = loadSound(threeSounds);
		}
	}

	/**
	 * 加载第四层声音
	 */
	private static void loadFourSound()
	{
		String fourSoundPath = SoundsConfigProperties.getInstance().getProperty("four");
		if (StringUtils.isNotEmpty(fourSoundPath))
		{
			logger.debug("开始加载第四层声音，Path:" + fourSoundPath);
			clpFour = loadSound(fourSoundPath);
		}
		if (clpFour == null)
		{
			logger.debug("开始加载默认第四层声音，Path:" + fourSounds);
			clpFour = loadSound(fourSounds);
		}
	}

	/**
	 * 加载第五层声音
	 */
	private static void loadFiveSound()
	{
		String fiveSoundPath = SoundsConfigProperties.getInstance().getProperty("five");
		if (StringUtils.isNotEmpty(fiveSoundPath))
		{
			logger.debug("开始加载第五层声音，Path:" + fiveSoundPath);
			clpFive = loadSound(fiveSoundPath);
		}
		if (clpFive == null)
		{
			logger.debug("开始加载默认第五层声音，Path:" + fiveSounds);
			clpFive = loadSound(fiveSounds);
		}
	}

	/**
	 * 加载第六层声音
	 */
	private static void loadSixSound()
	{
		String sixSoundPath = SoundsConfigProperties.getInstance().getProperty("six");
		if (StringUtils.isNotEmpty(sixSoundPath))
		{
			logger.debug("开始加载第六层声音，Path:" + sixSoundPath);
			clpSix = loadSound(sixSoundPath);
		}
		if (clpSix == null)
		{
			logger.debug("开始加载默认第六层声音，Path:" + sixSounds);
			clpSix = loadSound(sixSounds);
		}
	}

	/**
	 * 加载第七层声音
	 */
	private static void loadSenvenSound()
	{
		// Looked up under the key "seven", which differs in spelling from the field and default
		// file names; the key string is what SoundsConfigProperties is queried with.
		String senvenSoundPath = SoundsConfigProperties.getInstance().getProperty("seven");
		if (StringUtils.isNotEmpty(senvenSoundPath))
		{
			logger.debug("开始加载第七层声音，Path:" + senvenSoundPath);
			clpSenven = loadSound(senvenSoundPath);
		}
		if (clpSenven == null)
		{
			logger.debug("开始加载默认第七层声音，Path:" + senvenSounds);
			clpSenven = loadSound(senvenSounds);
		}
	}

	/**
	 * 加载成功声音
	 */
	private static void loadSuccessSound()
	{
		String successSoundPath = SoundsConfigProperties.getInstance().getProperty("success");
		if (StringUtils.isNotEmpty(successSoundPath))
		{
			logger.debug("开始加载成功声音，Path:" + successSoundPath);
			clpSuc = loadSound(successSoundPath);
		}
		if (clpSuc == null)
		{
			logger.debug("开始加载默认成功声音，Path:" + defaultSuccessMsg);
			clpSuc = loadSound(defaultSuccessMsg);
		}
	}

	/**
	 * 加载错误声音
	 */
	private static void loadErrorSound()
	{
		String errorSoundPath = SoundsConfigProperties.getInstance().getProperty("error");
		if (StringUtils.isNotEmpty(errorSoundPath))
		{
			logger.debug("开始加载失败声音，Path:" + errorSoundPath);
			clpErr = loadSound(errorSoundPath);
		}
		if (clpErr == null)
		{
			logger.debug("开始加载默认失败声音，Path:" + defaultErrorMsg);
			clpErr = loadSound(defaultErrorMsg);
		}
	}

	/**
	 * 加载警告声音
	 */
	private static void loadWarningSound()
	{
		String warningSoundPath = SoundsConfigProperties.getInstance().getProperty("warning");
		if (StringUtils.isNotEmpty(warningSoundPath))
		{
			logger.debug("开始加载警告声音，Path:" + warningSoundPath);
			clpWar = loadSound(warningSoundPath);
		}
		if (clpWar == null)
		{
			logger.debug("开始加载默认警告声音，Path:" + defaultWarningMsg);
			clpWar = loadSound(defaultWarningMsg);
		}
	}

	/**
	 * 加载包装满 声音
	 */
	private static void loadPackageFullSound()
	{
		String packageFullSoundPath = SoundsConfigProperties.getInstance().getProperty("full");
		if (StringUtils.isNotEmpty(packageFullSoundPath))
		{
			logger.debug("开始加载包装满声音，Path:" + packageFullSoundPath);
			clpPgFull = loadSound(packageFullSoundPath);
		}
		if (clpPgFull == null)
		{
			logger.debug("开始加载包装满声音，Path:" + defaultPackageFullMsg);
			clpPgFull = loadSound(defaultPackageFullMsg);
		}
	}

	/**
	 * 加载通辑件声音
	 */
	private static void loadWantedSound()
	{
		String wantedSoundPath = SoundsConfigProperties.getInstance().getProperty("wanted");
		if (StringUtils.isNotEmpty(wantedSoundPath))
		{
			logger.debug("开始加载通辑件声音，Path:" + wantedSoundPath);
			clpWanted = loadSound(wantedSoundPath);
		}
		if (clpWanted == null)
		{
			logger.debug("开始加载通辑件声音，Path:" + defaultWantedMsg);
			clpWanted = loadSound(defaultWantedMsg);
		}
	}

	/**
	 * 加载非圆通有效面单声音
	 */
	private static void loadNoYTOSound()
	{
		String noYTOSoundPath = SoundsConfigProperties.getInstance().getProperty("noYTO");
		if (StringUtils.isNotEmpty(noYTOSoundPath))
		{
			logger.debug("开始加载非圆通有效面单声音，Path:" + noYTOSoundPath);
			clpNoYTO = loadSound(noYTOSoundPath);
		}
		if (clpNoYTO == null)
		{
			logger.debug("开始加载非圆通有效面单声音，Path:" + defaultNoYTOMsg);
			clpNoYTO = loadSound(defaultNoYTOMsg);
		}
	}

	/**
	 * 加载路由失败声音
	 */
	private static void loadRouteErrorSound()
	{
		String errorSoundPath = SoundsConfigProperties.getInstance().getProperty("routeError");
		if (StringUtils.isNotEmpty(errorSoundPath))
		{
			logger.debug("开始加载路由失败声音，Path:" + errorSoundPath);
			clpRouteErr = loadSound(errorSoundPath);
		}
		if (clpRouteErr == null)
		{
			logger.debug("开始加载默认路由失败声音，Path:" + defaultRouteErrorMsg);
			clpRouteErr = loadSound(defaultRouteErrorMsg);
		}
	}

	/**
	 * Loads a clip for previewing a sound, with no configuration lookup and no default fallback.
	 * An empty path leaves clpTest as it was, so an earlier preview still plays from palyTest. A
	 * non-empty path that fails replaces the clip with null.
	 */
	public static void loadTestSound(String testSoundPath)
	{
		if (StringUtils.isNotEmpty(testSoundPath))
		{
			logger.debug("开始加载试听声音，Path:" + testSoundPath);
			clpTest = loadSound(testSoundPath);
		}
		// Also true when the path was empty and no earlier preview exists, so the message can
		// appear without any load attempt.
		if (clpTest == null)
		{
			logger.debug("加载试听声音，Path:" + testSoundPath + "失败");
		}
	}

	/**
	 * 加载暂停提示声音
	 */
	private static void loadPauseAlertSound()
	{
		String alertSoundPath = SoundsConfigProperties.getInstance().getProperty("pauseAlert");
		if (StringUtils.isNotEmpty(alertSoundPath))
		{
			logger.debug("开始加载暂停提示声音，Path:" + alertSoundPath);
			clpPauseAlert = loadSound(alertSoundPath);
		}
		if (clpPauseAlert == null)
		{
			logger.debug("开始加载暂停提示声音，Path:" + defaultPauseAlertMsg);
			clpPauseAlert = loadSound(defaultPauseAlertMsg);
		}
	}

	/**
	 * 加载D开头单号提示声音
	 */
	private static void loadStartWithDSound()
	{
		String startWithDSoundPath = SoundsConfigProperties.getInstance().getProperty("startWithD");
		if (StringUtils.isNotEmpty(startWithDSoundPath))
		{
			logger.debug("开始加载D开头单号提示声音，Path:" + startWithDSoundPath);
			clpStartWithD = loadSound(startWithDSoundPath);
		}
		if (clpStartWithD == null)
		{
			logger.debug("开始加载D开头单号提示声音，Path:" + defaultStartWithDMsg);
			clpStartWithD = loadSound(defaultStartWithDMsg);
		}
	}

	/**
	 * 加载wav格式音频文件
	 * <p>
	 * 首先判断wav中音频封装格式是否是PCM_UNSIGNED或者PCM_SIGNED，如果是就转换成同类的大端字节序格式
	 *
	 * @param audiofile 音频文件路径，以/开头时从类路径加载，否则从文件加载
	 * @return 音频片段，加载失败时为null
	 */
	private static Clip loadSound(String audiofile)
	{
		// Null or empty paths return null at once, which the load methods treat as a reason to try
		// the default.
		if (StringUtils.isEmpty(audiofile))
			return null;
		Clip clip = null;
		try
		{
			AudioInputStream stream = null;
			// A leading slash selects a classpath resource through this class's loader. Any other
			// path is opened as a file, resolved against the working directory when relative.
			if (audiofile.startsWith("/"))
			{
				ClassLoader cl = SoundPlayer.class.getClassLoader();
				InputStream is = cl.getResourceAsStream(audiofile);
				// AudioSystem probes the file type with mark/reset, which a bundle entry's stream lacks.
				stream = AudioSystem.getAudioInputStream(new BufferedInputStream(is));
			}
			else
			{
				stream = AudioSystem.getAudioInputStream(new File(audiofile));
			}

			// Both PCM encodings are requested again with identical rate, sample size, channels,
			// frame size and frame rate, but big-endian byte order, and AudioSystem supplies a
			// converting stream. Other encodings pass through unchanged. If no converter exists,
			// getAudioInputStream throws and the catch blocks below take over.
			AudioFormat format = stream.getFormat();
			if (format.getEncoding().equals(AudioFormat.Encoding.PCM_UNSIGNED))
			{ // 无符号格式转换为大端字节序
				format = new AudioFormat(AudioFormat.Encoding.PCM_UNSIGNED, format.getSampleRate(), format.getSampleSizeInBits(), //
						format.getChannels(), format.getFrameSize(), format.getFrameRate(), true);
				stream = AudioSystem.getAudioInputStream(format, stream);
			}
			else if (format.getEncoding().equals(AudioFormat.Encoding.PCM_SIGNED))
			{ // 有符号格式转换为大端字节序
				format = new AudioFormat(AudioFormat.Encoding.PCM_SIGNED, format.getSampleRate(), format.getSampleSizeInBits(), //
						format.getChannels(), format.getFrameSize(), format.getFrameRate(), true);
				stream = AudioSystem.getAudioInputStream(format, stream);
			}
			// The buffer size is frames times bytes per frame. For example, 22050 frames of 16-bit
			// stereo (frame size 4) gives 88200 bytes. The cast applies to the frame length alone,
			// before the multiplication.
			DataLine.Info info = new DataLine.Info(Clip.class, stream.getFormat(),
			        (int) stream.getFrameLength() * format.getFrameSize());
			// getLine finds a line matching the info, and open reads the whole stream into the
			// clip, so later playback needs no further access to the file or resource.
			clip = (Clip) AudioSystem.getLine(info);
			clip.open(stream);
		}
		catch (MalformedURLException e)
		{
			// Every failure is printed to standard error rather than logged, and the clip is
			// returned as it stands; a failure before getLine leaves it null.
			e.printStackTrace();
		}
		catch (IOException e)
		{
			e.printStackTrace();
		}
		catch (LineUnavailableException e)
		{
			e.printStackTrace();
		}
		catch (UnsupportedAudioFileException e)
		{
			e.printStackTrace();
		}
		catch (Exception e)
		{
			e.printStackTrace();
		}
		return clip;
	}

	/**
	 * 声音文件加载
	 */
	public static void loadSoundFile()
	{
		// Run by the static initialiser, and public so it can be called again. loadOneSound
		// describes how an existing clip is kept or replaced on a second run. The test clip is not
		// part of this set and is loaded only through loadTestSound.
		loadSuccessSound();
		loadErrorSound();
		loadWarningSound();
		loadPackageFullSound();
		loadWantedSound();
		loadNoYTOSound();
		loadRouteErrorSound();
		loadPauseAlertSound();
		loadStartWithDSound();
		loadOneSound();
		loadTwoSound();
		loadThreeSound();
		loadFourSound();
		loadFiveSound();
		loadSixSound();
		loadSenvenSound();
	}

	/**
	 * 播放第一层声音
	 */
	public static void palyOneSound()
	{
		// Muting takes precedence over everything, including the missing-clip log below.
		if (closeSound)
			return;
		if (clpOne != null)
		{
			// Stop, then rewind to frame 0, so a clip that is still playing or has already
			// finished starts again from the beginning. Without the rewind, a clip left at its end
			// position would play nothing when started.
			clpOne.stop();
			clpOne.setFramePosition(0);
			clpOne.start();
		}
		else
		{
			logger.error("第一层声音不存在");
		}
	}

	/**
	 * 播放第二层声音
	 */
	public static void palyTwoSound()
	{
		if (closeSound)
			return;
		if (clpTwo != null)
		{
			clpTwo.stop();
			clpTwo.setFramePosition(0);
			clpTwo.start();
		}
		else
		{
			logger.error("第二层声音不存在");
		}
	}

	/**
	 * 播放第三层声音
	 */
	public static void palyThreeSound()
	{
		if (closeSound)
			return;
		if (clpThree != null)
		{
			clpThree.stop();
			clpThree.setFramePosition(0);
			clpThree.start();
		}
		else
		{
			logger.error("第三层声音不存在");
		}
	}

	/**
	 * 播放第四层声音
	 */
	public static void palyFourSound()
	{
		if (closeSound)
			return;
		if (clpFour != null)
		{
			clpFour.stop();
			clpFour.setFramePosition(0);
			clpFour.start();
		}
		else
		{
			logger.error("第四层声音不存在");
		}
	}

	/**
	 * 播放第五层声音
	 */
	public static void palyFiveSound()
	{
		if (closeSound)
			return;
		if (clpFive != null)
		{
			clpFive.stop();
			clpFive.setFramePosition(0);
			clpFive.start();
		}
		else
		{
			logger.error("第五层声音不存在");
		}
	}

	/**
	 * 播放第六层声音
	 */
	public static void palySixSound()
	{
		if (closeSound)
			return;
		if (clpSix != null)
		{
			clpSix.stop();
			clpSix.setFramePosition(0);
			clpSix.start();
		}
		else
		{
			logger.error("第六层声音不存在");
		}
	}

	/**
	 * 播放第七层声音
	 */
	public static void palySenvenSound()
	{
		if (closeSound)
			return;
		if (clpSenven != null)
		{
			clpSenven.stop();
			clpSenven.setFramePosition(0);
			clpSenven.start();
		}
		else
		{
			logger.error("第七层声音不存在");
		}
	}

	/**
	 * 播放建包包装满声音
	 */
	public static void palyPackageFull()
	{
		// Same stop, rewind and start sequence as the layer sounds, for the package-full clip.
		if (closeSound)
			return;
		if (clpPgFull != null)
		{
			clpPgFull.stop();
			clpPgFull.setFramePosition(0);
			clpPgFull.start();
		}
		else
		{
			logger.error("建包包装满声音不存在");
		}
	}

	/**
	 * 播放成功声音
	 */
	public static void palySuccess()
	{
		if (closeSound)
			return;
		if (clpSuc != null)
		{
			clpSuc.stop();
			clpSuc.setFramePosition(0);
			clpSuc.start();
		}
		else
		{
			logger.error("成功声音不存在");
		}
	}

	/**
	 * 播放失败声音
	 */
	public static void palyError()
	{
		if (closeSound)
			return;
		if (clpErr != null)
		{
			clpErr.stop();
			clpErr.setFramePosition(0);
			clpErr.start();
		}
		else
		{
			logger.error("失败声音不存在");
		}
	}

	/**
	 * 播放路由失败声音
	 */
	public static void palyRouteError()
	{
		if (closeSound)
			return;
		if (clpRouteErr != null)
		{
			clpRouteErr.stop();
			clpRouteErr.setFramePosition(0);
			clpRouteErr.start();
		}
		else
		{
			logger.error("路由失败声音不存在");
		}
	}

	/**
	 * 播放警告声音
	 */
	public static void palyWaring()
	{
		if (closeSound)
			return;
		if (clpWar != null)
		{
			clpWar.stop();
			clpWar.setFramePosition(0);
			clpWar.start();
		}
		else
		{
			logger.error("警告声音不存在");
		}
	}

	/**
	 * 播放通辑件声音
	 */
	public static void palyWanted()
	{
		if (closeSound)
			return;
		if (clpWanted != null)
		{
			clpWanted.stop();
			clpWanted.setFramePosition(0);
			clpWanted.start();
		}
		else
		{
			logger.error("通辑件声音不存在");
		}
	}

	/**
	 * 播放非圆通有效面单声音
	 */
	public static void payNoYTO()
	{
		// Same restart sequence for the noYTO clip; the method name differs from the other play
		// methods but the behaviour is the same.
		if (closeSound)
			return;
		if (clpNoYTO != null)
		{
			clpNoYTO.stop();
			clpNoYTO.setFramePosition(0);
			clpNoYTO.start();
		}
		else
		{
			logger.error("非圆通有效面单声音不存在");
		}
	}

	/**
	 * 播放暂停提示音
	 */
	public static void palyPauseAlert()
	{
		if (closeSound)
			return;
		if (clpPauseAlert != null)
		{
			clpPauseAlert.stop();
			clpPauseAlert.setFramePosition(0);
			clpPauseAlert.start();
		}
		else
		{
			logger.error("暂停提示声音不存在");
		}
	}

	/**
	 * 播放D开头单号提示音
	 */
	public static void playStartWithD()
	{
		if (closeSound)
			return;
		if (clpStartWithD != null)
		{
			clpStartWithD.stop();
			clpStartWithD.setFramePosition(0);
			clpStartWithD.start();
		}
		else
		{
			logger.error("D开头单号提示声音不存在");
		}
	}

	/**
	 * 播放试听声音
	 */
	public static void palyTest()
	{
		// clpTest stays null until loadTestSound succeeds, so calling this first only logs the
		// error.
		if (closeSound)
			return;
		if (clpTest != null)
		{
			clpTest.stop();
			clpTest.setFramePosition(0);
			clpTest.start();
		}
		else
		{
			logger.error("试听声音不存在");
		}
	}

	/**
	 * 释放声音
	 */
	public static void dispose()
	{
		// Each clip is flushed to discard buffered data, closed to release its line, and set to
		// null. Later play calls for these clips then log a missing clip. loadSoundFile can load
		// them again because their fields are null, so the default fallback runs.
		if (clpSuc != null)
		{
			logger.debug("释放成功声音");
			clpSuc.flush();
			clpSuc.close();
			clpSuc = null;
		}
		if (clpErr != null)
		{
			logger.debug("释放失败声音");
			clpErr.flush();
			clpErr.close();
			clpErr = null;
		}
		if (clpWar != null)
		{
			logger.debug("释放警告声音");
			clpWar.flush();
			clpWar.close();
			clpWar = null;
		}
		if (clpPgFull != null)
		{
			logger.debug("释放建包满声音");
			clpPgFull.flush();
			clpPgFull.close();
			clpPgFull = null;
		}
		if (clpWanted != null)
		{
			logger.debug("释放通辑件声音");
			clpWanted.flush();
			clpWanted.close();
			clpWanted = null;
		}
		if (clpNoYTO != null)
		{
			logger.debug("释放非圆通有效面单声音");
			clpNoYTO.flush();
			clpNoYTO.close();
			clpNoYTO = null;
		}
		if (clpRouteErr != null)
		{
			logger.debug("释放路由失败声音");
			clpRouteErr.flush();
			clpRouteErr.close();
			clpRouteErr = null;
		}
		if (clpPauseAlert != null)
		{
			logger.debug("释放暂停提示声音");
			clpPauseAlert.flush();
			clpPauseAlert.close();
			clpPauseAlert = null;
		}
	}

	/**
	 * 关闭声音
	 */
	public static void closeSound()
	{
		// Only sets the flag; a clip that is already playing continues until it ends.
		closeSound = true;
	}

	/**
	 * 打开声音
	 */
	public static void openSound()
	{
		closeSound = false;
	}

	public static boolean isCloseSound()
	{
		return closeSound;
	}

	/**
	 * Replaces the clip used by palyPauseAlert and leaves the previous clip untouched; passing
	 * null makes palyPauseAlert log instead of playing.
	 */
	public static void setClpPauseAlert(Clip clpPauseAlert)
	{
		SoundPlayer.clpPauseAlert = clpPauseAlert;
	}

	public static Clip getClpPauseAlert()
	{
		return clpPauseAlert;
	}
}
