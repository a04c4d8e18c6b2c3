/*
 * Shows one emoji or GIF passed in through navigation arguments and lets the user mark it as a
 * favorite or share it. onViewCreated hides the bottom navigation and wires the click listeners,
 * then reads the arguments, sets the favorite toggle and loads the image. Each listener acts on
 * whichever of emojy and gif is non-null. Sharing first asks for storage read and write
 * permissions and hands off to ItemDetailsViewModel only when all are granted; favorite changes
 * update the item and write it back through the same view model.
 */
package com.eltevio.emoji.itemScreen

import android.Manifest
import android.os.Bundle
import android.util.Log
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import androidx.fragment.app.Fragment

import com.bumptech.glide.Glide
import com.google.android.material.bottomnavigation.BottomNavigationView
import com.qifan.powerpermission.askPermissions
import com.qifan.powerpermission.data.hasAllGranted
import com.eltevio.emoji.R
import com.eltevio.emoji.databinding.FragmentItemDetailsBinding
import com.eltevio.emoji.emojiMaker.presenter.base.EmojiViewItemUtil
import com.eltevio.emoji.mainScreen.model.EmojyItem
import com.eltevio.emoji.mainScreen.model.GifItem
import com.eltevio.emoji.mainScreen.model.TimelineItem
import com.eltevio.emoji.utils.Constants

import org.koin.androidx.viewmodel.ext.android.viewModel

class ItemDetailsFragment : Fragment() {

    private lateinit var binding: FragmentItemDetailsBinding
    /**
     * Koin supplies the view model lazily on first access, so it is not created until a click or
     * share needs it.
     */
    private val itemDetailsViewModel: ItemDetailsViewModel by viewModel()
    var item: TimelineItem? = null
    var emojy : EmojyItem? = null
    var gif: GifItem? =null

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        binding =  FragmentItemDetailsBinding.inflate(layoutInflater, container ,false)
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Listeners are registered before the arguments are read, but they read the fields when
        // clicked, so they see the values assigned just below.
        registerListeners()
        // Any of the three arguments may be null; if both emojy and gif are set, both blocks below
        // run and load into the same image view.
        item = ItemDetailsFragmentArgs.fromBundle(requireArguments()).data
        emojy = ItemDetailsFragmentArgs.fromBundle(requireArguments()).emojy
        gif =  ItemDetailsFragmentArgs.fromBundle(requireArguments()).gif

        emojy?.let {
            checkIfEmojyFavorite(it)

            // emojis made in the maker are stored as bitmaps, the rest are bundled drawables
            if (it.purchasePack.contains("maker_")){
                // When the stored bitmap cannot be loaded, the no-favorite icon is shown in its
                // place.
                val bitmap = EmojiViewItemUtil.loadBitmap(it.imgName)
                if (bitmap != null){
                    binding.detailImgView.setImageBitmap(bitmap)
                }else{
                    binding.detailImgView.setImageResource(R.drawable.nofavoriteicon)
                }
            }else{
                // getIdentifier looks up the drawable by its image name in the
                // Constants.PACKAGE_NAME package; the wait drawable shows while loading and the
                // no-favorite icon if the load fails.
                Glide.with(requireContext())
                    .load(context?.resources?.getIdentifier(emojy?.imgName!!, "drawable", Constants.PACKAGE_NAME) )
                    .placeholder(R.drawable.wait)
                    .error(R.drawable.nofavoriteicon)
                    .into(binding.detailImgView)
            }
        }
        gif?.let {
            checkIfGifFavorite(it)
            // asGif makes Glide decode the resource as an animated GIF; unlike the emoji path, no
            // placeholder or error drawable is set.
            Glide.with(requireContext())
                .asGif()
                .load(context?.resources?.getIdentifier(gif?.gifName, "drawable", Constants.PACKAGE_NAME))
                .into(binding.detailImgView)
        }

    }

    fun registerListeners(){
        // Hides the activity's bottom navigation while this screen is shown; nothing here makes it
        // visible again.
        activity?.findViewById<BottomNavigationView>(R.id.nav_view)?.visibility = View.GONE

        binding.fbMesengerShare.setOnClickListener {
            emojy?.let {
                // false selects the Facebook Messenger path; the general share button passes true.
                checkStoragePermission(false)
                Log.d("TMS", "registerListeners:fb_mesenger_share emoji  ")
            }
            gif?.let{
                checkGifStoragePermission(false)
                Log.d("TMS", "registerListeners:fb_mesenger_share  ")
            }

        }

        binding.share.setOnClickListener {
           emojy?.let { checkStoragePermission(true) }
            gif?.let{  checkGifStoragePermission(true) }
        }

        binding.favorite.setOnClickListener{
            // The toggle has already flipped when the click arrives, so isChecked is the new
            // state; the item is changed in place and stored under its image or gif name.
            if(binding.favorite.isChecked){
                emojy?.let {
                    it.isFavorite = true
                    itemDetailsViewModel.writeEmojyDataToStorage(it.imgName, it)
                }
                gif?.let{
                    it.isFavorite = true
                    itemDetailsViewModel.writeGifDataToStorage(it.gifName,it)
                    Log.d("TMS", "registerListeners:Gif favorite true ")
                }
                binding.favorite.isChecked = true
            }else{
                emojy?.let {
                    it.isFavorite = false
                    itemDetailsViewModel.writeEmojyDataToStorage(it.imgName, it)
                }
                gif?.let{
                    it.isFavorite = false
                    itemDetailsViewModel.writeGifDataToStorage(it.gifName,it)
                    Log.d("TMS", "registerListeners:Gif favorite false ")
                }
                binding.favorite.isChecked = false
            }
        }
    }

    private fun checkIfEmojyFavorite(item : EmojyItem){
        // Seeds the toggle from the item's stored flag so it matches before the user taps it.
        binding.favorite.isChecked = item.isFavorite
    }

    private fun checkIfGifFavorite(item: GifItem){
        binding.favorite.isChecked = item.isFavorite
    }

    private fun checkStoragePermission(share: Boolean){
        // The result arrives in a callback; if any permission is denied, the when has no branch
        // for it and nothing is shared or shown.
        askPermissions(
            Manifest.permission.WRITE_EXTERNAL_STORAGE,
            Manifest.permission.READ_EXTERNAL_STORAGE
        ) { result ->
            when {
                result.hasAllGranted() -> {

                        if (share) {
                            itemDetailsViewModel.shareImageWithChooseIntent(
                                emojy!!,
                                requireContext()
                            )
                        } else {
                            // emojy is read again here; this method is only called from branches
                            // where emojy was non-null.
                            itemDetailsViewModel.shareEmojyFileFacebook(emojy!!)
                        }

                    // all permissions are granted
                }
            }
        }
    }

    private fun checkGifStoragePermission(share: Boolean){
        askPermissions(
            Manifest.permission.WRITE_EXTERNAL_STORAGE,
            Manifest.permission.READ_EXTERNAL_STORAGE
        ) { result ->
            when {
                result.hasAllGranted() -> {

                    if (share) {
                        // createShareFile returns null when the file could not be made; nothing is shared then.
                        val sharableFile = itemDetailsViewModel.createShareFile(gif!!)
                        sharableFile?.let { itemDetailsViewModel.shareGifShare(it) }
                    } else {
                        // The Facebook path also builds the share file first and skips sharing
                        // when it is null.
                        val sharableFile = itemDetailsViewModel.createShareFile(gif!!)
                        sharableFile?.let { itemDetailsViewModel.shareGifFileFacebook(it) }
                    }

                    // all permissions are granted
                }
            }
        }
    }

}
