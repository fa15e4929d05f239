/*
 * Shows the details of one Path passed in through the fragment arguments. In argLoad the fragment
 * hands that Path to the presenter, which calls back show, showPhotos and showHeader with text
 * fields, a list of photo URLs and a header image URL. The photos fill a horizontal RecyclerView
 * through ImageAdapter, and tapping one opens a full-screen, zoomable viewer over the adapter's
 * current list. The RecyclerView is set up in onViewCreated, and the show methods use
 * requireView(), so they need the view to exist when the presenter calls them.
 */
package com.alsavo.tourism.view.path.detail

import android.os.Bundle
import android.view.View
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.bumptech.glide.Glide
import com.alsavo.tourism.App
import com.alsavo.tourism.R
import com.alsavo.tourism.adapters.BaseAdapter
import com.alsavo.tourism.adapters.ImageAdapter
import com.alsavo.tourism.base.BaseFragment
import com.alsavo.tourism.data.entities.Path
import com.alsavo.tourism.utils.helper.ThemeHelper
import com.alsavo.tourism.view.paths._setHtml
import com.alsavo.tourism.view.paths._setImage
import com.alsavo.tourism.view.paths._toDistanceString
import com.stfalcon.imageviewer.StfalconImageViewer
import kotlinx.android.synthetic.main.fragment_path_detail.view.*
import moxy.presenter.InjectPresenter

class PathDetailFragment : BaseFragment(), PathDetailFragmentView,
    BaseAdapter.OnItemClickListener<String> {

    companion object {
        const val TAG = "PathDetailFragment"

        const val ARG_PATH_ENTITY = "ARG_PATH_ENTITY"

        /**
         * The Path goes into the Bundle as a Serializable under ARG_PATH_ENTITY, so Path must
         * implement Serializable, and pathArg reads it back under the same key.
         */
        fun newInstance(pathEntity: Path): PathDetailFragment {
            val fragment = PathDetailFragment()
            val args = Bundle()
            args.putSerializable(ARG_PATH_ENTITY, pathEntity)
            fragment.arguments = args
            return fragment
        }
    }

    /**
     * This is read lazily on first use and throws if the arguments were never set or the key is
     * missing.
     */
    private val pathArg: Path by lazy { arguments!!.getSerializable(ARG_PATH_ENTITY) as Path }

    @InjectPresenter
    lateinit var presenter: PathDetailFragmentPresenter

    override val layoutId = R.layout.fragment_path_detail

    /**
     * The fragment is passed as the click listener, so taps on an image reach onItemPhotoClick.
     */
    private val imageAdapter = ImageAdapter(this)

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        initPhotosBlock()
    }


    private fun initPhotosBlock() {
        ThemeHelper.setDividerToPreviews(requireView().rvImages)
        requireView()
            .rvImages.layoutManager = LinearLayoutManager(context!!, RecyclerView.HORIZONTAL, false)
        requireView().rvImages.adapter = imageAdapter
    }

    override fun argLoad() {
        super.argLoad()
        presenter.load(pathArg)
    }

    /**
     * Nothing is filled in when there is no context, because the distance strings need one; the
     * distance to the start is measured from App.geoPoint.
     */
    override fun show(path: Path) {
        context?.let { context ->
            with(requireView()) {
                tvTitle.text = path.title
                tvSubtitle.text = path.subTitle
                tvDescription._setHtml(path.description)
                tvDistance.text = path.length._toDistanceString(context)
                tvDistanceToStart.text =
                    path.getDistanceTo(App.geoPoint)._toDistanceString(context)
            }
        }
    }

    override fun showPhotos(photos: MutableList<String>) {
        // An empty list hides the strip and leaves the adapter's earlier items untouched.
        if (photos.isEmpty()) {
            requireView().rvImages.visibility = View.GONE
        } else {
            requireView().rvImages.visibility = View.VISIBLE
            imageAdapter.setItems(photos)
        }
    }

    /**
     * The position is an index into imageAdapter.getItems(), so the viewer opens on the tapped
     * image.
     */
    override fun onItemPhotoClick(item: String, position: Int) {
        activity?.let {
            // Full-screen viewer over all adapter photos, opened at the tapped one
            StfalconImageViewer.Builder(it, imageAdapter.getItems()) { view, image ->
                if (view != null) {
                    Glide.with(it)
                        .applyDefaultRequestOptions(ThemeHelper.glideDefaultRequestOptions)
                        .load(image)
                        .into(view)
                }
            }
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
}
