/*
 * Plays one fixed video while the screen shows and keeps a single SimpleExoPlayer alive between
 * the lifecycle calls that own it. onViewCreated builds the first player. releasePlayer saves play
 * state, position and window into fields and sets released, and initializePlayer reads those
 * fields back, so a rebuilt player resumes where the old one stopped. From API 24 on, the player
 * is released in onStop and rebuilt in onStart; on older versions this happens in onPause and
 * onResume.
 */
package com.eltevio.emoji.wallScreen

import android.net.Uri
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.MediaController
import androidx.appcompat.widget.Toolbar
import androidx.fragment.app.Fragment
import com.google.android.exoplayer2.ExoPlayerFactory
import com.google.android.exoplayer2.SimpleExoPlayer
import com.google.android.exoplayer2.source.MediaSource
import com.google.android.exoplayer2.source.ProgressiveMediaSource
import com.google.android.exoplayer2.ui.PlayerView
import com.google.android.exoplayer2.upstream.DataSource
import com.google.android.exoplayer2.upstream.DefaultDataSourceFactory
import com.google.android.exoplayer2.util.Util
import com.google.android.material.bottomnavigation.BottomNavigationView
import com.eltevio.emoji.R
import com.eltevio.emoji.databinding.FragmentVideoBinding
import com.eltevio.emoji.utils.Constants

/**
 * Plays the single video from Constants.videoFragment_VIDEO in an ExoPlayer and hides the app's
 * toolbar and bottom navigation bar while it shows.
 */
class VideoFragment : Fragment() {
    private lateinit var binding: FragmentVideoBinding
    private lateinit var player: SimpleExoPlayer
    private var playerView: PlayerView? = null
    /**
     * These are written by releasePlayer and read by initializePlayer; the starting values 0, 0
     * and true mean playback begins at the start and plays at once.
     */
    private var playbackPosition: Long = 0
    private var currentWindow: Int = 0
    private var playWhenReady = true
    /**
     * This is true only between releasePlayer and the next initializePlayer, which keeps onStart
     * and onResume from building a second player on first show, since onViewCreated has already
     * built one.
     */
    private var released = false

    /**
     * The address is kept so the lifecycle callbacks can rebuild the player from it after a
     * release; they rely on onViewCreated having set it.
     */
    var vidAddress: String? = null
    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?,
    ): View {
        binding = FragmentVideoBinding.inflate(layoutInflater, container, false)
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        //hide toolbar and nav_bar
        activity?.findViewById<Toolbar>(R.id.toolbar)?.visibility = View.GONE
        activity?.findViewById<BottomNavigationView>(R.id.nav_view)?.visibility = View.GONE


        MediaController(requireContext())

        playerView = binding.videoView
        val address = Constants.videoFragment_VIDEO
        vidAddress = address
        initializePlayer(address)
    }

    private fun initializePlayer(uriString: String) {
        player = ExoPlayerFactory.newSimpleInstance(context)
        // playerView is set in onViewCreated before any call here, so the !! cannot fail.
        playerView!!.player = player
        val uri = Uri.parse(uriString)
        val mediaSource = buildMediaSource(uri)
        player.playWhenReady = playWhenReady
        // Seeking before prepare, with both reset flags passed as false, keeps the saved spot: a
        // player released at 12000 ms in window 0 is rebuilt and calls seekTo(0, 12000).
        player.seekTo(currentWindow, playbackPosition)
        player.prepare(mediaSource, false, false)
        released = false
    }

    private fun buildMediaSource(uri: Uri): MediaSource {
        // The URI is played as one progressive stream, and the second argument is the user agent
        // sent with requests.
        val dataSourceFactory: DataSource.Factory =
            DefaultDataSourceFactory(requireContext(), "exoplayer-codelab")
        return ProgressiveMediaSource.Factory(dataSourceFactory)
            .createMediaSource(uri)
    }

    // A player released in onStop (or onPause before API 24) is built again when the screen comes
    // back.
    override fun onStart() {
        super.onStart()
        if (Util.SDK_INT >= 24 && released) initializePlayer(vidAddress!!)
    }

    override fun onResume() {
        super.onResume()
        if (Util.SDK_INT < 24 && released) initializePlayer(vidAddress!!)
        // This runs on each resume, so the fullscreen flags are set again whenever the screen
        // comes back.
        hideSystemUi()
    }

    override fun onPause() {
        super.onPause()
        if (Util.SDK_INT < 24) {
            releasePlayer()
        }
    }

    override fun onStop() {
        super.onStop()
        if (Util.SDK_INT >= 24) {
            releasePlayer()
        }
    }

    private fun hideSystemUi() {
        playerView!!.systemUiVisibility = (View.SYSTEM_UI_FLAG_LOW_PROFILE
                or View.SYSTEM_UI_FLAG_FULLSCREEN or View.SYSTEM_UI_FLAG_LAYOUT_STABLE
                or View.SYSTEM_UI_FLAG_IMMERSIVE_STICKY
                or View.SYSTEM_UI_FLAG_LAYOUT_HIDE_NAVIGATION
                or View.SYSTEM_UI_FLAG_HIDE_NAVIGATION)
    }

    private fun releasePlayer() {
        // The state must be read before stop and release, because it comes from the live player.
        playWhenReady = player.playWhenReady;
        playbackPosition = player.currentPosition
        currentWindow = player.currentWindowIndex
        player.stop()
        player.release()
        released = true
    }

}
