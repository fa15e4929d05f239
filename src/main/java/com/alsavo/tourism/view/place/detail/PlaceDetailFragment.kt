/*
 * Shows the details of one Place that is passed in through the fragment's arguments. newInstance
 * serializes the Place into the arguments bundle, and argLoad reads it back and hands it to the
 * presenter. The presenter then calls show, showPhotos and showHeader to fill the text fields, the
 * horizontal photo strip and the header image. Tapping a photo opens a full-screen viewer over the
 * adapter's current list of URLs.
 */
package com.alsavo.tourism.view.place.detail

import android.os.Bundle
import android.view.View
import android.widget.ImageView
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.bumptech.glide.Glide
import com.alsavo.tourism.R
import com.alsavo.tourism.adapters.BaseAdapter
import com.alsavo.tourism.adapters.ImageAdapter
import com.alsavo.tourism.base.BaseFragment
import com.alsavo.tourism.data.entities.Place
import com.alsavo.tourism.utils.helper.ThemeHelper
import com.alsavo.tourism.view.paths._setHtml
import com.alsavo.tourism.view.paths._setImage
import com.stfalcon.imageviewer.StfalconImageViewer
import com.stfalcon.imageviewer.loader.ImageLoader
import kotlinx.android.synthetic.main.fragment_place_detail.view.*
import moxy.presenter.InjectPresenter

class PlaceDetailFragment : BaseFragment(), PlaceDetailFragmentView, BaseAdapter.OnItemClickListener<String> {

    @InjectPresenter
    lateinit var presenter: PlaceDetailFragmentPresenter

    override val layoutId = R.layout.fragment_place_detail

    /**
     * Reads the Place stored by newInstance. Throws if the fragment has no arguments or the value
     * under ARG_PLACE_ENTITY is not a Place.
     */
    private val placeArg: Place by lazy {
        arguments!!.getSerializable(ARG_PLACE_ENTITY) as Place
    }

    /**
     * The fragment itself is the click listener, and this adapter's items are the source of truth
     * for the photo URLs. The strip and the full-screen viewer therefore always show the same
     * list.
     */
    private val imageAdapter = ImageAdapter(this)

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        initPhotosBlock()
    }

    private fun initPhotosBlock() {
        ThemeHelper.setDividerToPreviews(requireView().rvImages)
        requireView().rvImages.layoutManager =
                LinearLayoutManager(context!!, RecyclerView.HORIZONTAL, false)
        requireView().rvImages.adapter = imageAdapter
    }

    override fun argLoad() {
        super.argLoad()
        // The first access to placeArg here is what reads the Place out of the bundle.
        presenter.load(placeArg)
    }

    override fun show(place: Place) {
        requireView().tvTitle.text = place.title
        requireView().tvSubtitle.text = place.subTitle
        requireView().tvDescription._setHtml(place.description)

        // The phone and the website are optional. When either is null, its text view keeps its
        // layout text and no click listener is attached.
        place.firstPhone?.let { phone ->
            requireView().tvPhones.text = phone
            requireView().llPhonesSection.setOnClickListener { gotoCall(phone) }
        }
        place.website?.let { url ->
            requireView().tvSite.text = place.website
            requireView().tvSite.setOnClickListener { gotoUrl(url) }
        }
    }

    override fun showPhotos(photos: List<String>) {
        when {
            // An empty list only hides the strip, and the adapter keeps whatever items it held
            // before.
            photos.isEmpty() -> requireView().rvImages.visibility = View.GONE
            else -> {
                requireView().rvImages.visibility = View.VISIBLE
                imageAdapter.setItems(photos)
            }
        }
    }

    override fun onItemPhotoClick(item: String, position: Int) {
        activity?.apply {
            // Glide is bound to the host activity (this@apply) with the theme's default options.
            // Nothing is loaded if the viewer passes a null ImageView.
            val imageLoader = object : ImageLoader<String> {
                override fun loadImage(imageView: ImageView?, image: String?) {
                    imageView?.let {
                        Glide.with(this@apply)
                            .applyDefaultRequestOptions(ThemeHelper.glideDefaultRequestOptions)
                            .load(image)
                            .into(it)
                    }
                }
            }
            // position comes from the adapter, so it indexes the same list that getItems returns.
            // For example, tapping the third preview opens the viewer at index 2.
            StfalconImageViewer.Builder(this, imageAdapter.getItems(), imageLoader)
                    .withStartPosition(position)
                    .withHiddenStatusBar(false)
                    .allowZooming(true)
                    .allowSwipeToDismiss(true)
                    .show(true)
        }
    }

    override fun showHeader(url: String) {
        requireView().ivHeader._setImage(url)
    }

    companion object {
        const val ARG_PLACE_ENTITY = "ARG_PLACE_ENTITY"
        const val TAG = "PlaceDetailFragment"

        /**
         * This is the only shown path that sets ARG_PLACE_ENTITY, so placeArg depends on the
         * fragment being created here.
         */
        fun newInstance(placeEntity: Place) =
                PlaceDetailFragment().apply {
                    arguments = Bundle().apply {
                        putSerializable(ARG_PLACE_ENTITY, placeEntity)
                    }
                }
    }
}
