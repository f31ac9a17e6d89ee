/*
 * Shows the end-of-game results: a word list, a podium, and a field view that highlights the
 * selected word's path. Until onDataLoaded calls showResults, the list holds a WordResultsAdapter
 * and model is null. showResults then builds the field controller and a ResultsAdapter.
 * showWordResult dereferences model, so it needs showResults to have run first. Picking a word
 * fades the podium out and the field in. It also shows a cached definition or fetches one, and
 * refreshes the found percentage from statistics.
 */
package gameover.results.ui

import android.annotation.SuppressLint
import android.net.Uri
import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.view.LayoutInflater
import android.view.Menu
import android.view.MenuItem
import android.view.View
import android.view.ViewGroup
import android.view.animation.AnimationUtils
import android.view.animation.LayoutAnimationController
import android.widget.ImageView
import android.widget.RelativeLayout
import android.widget.ScrollView
import android.widget.TextView
import androidx.core.text.HtmlCompat
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.api.NetworkErrorHandler
import game.Board
import game.PatternSpec
import app.browser.BrowserLauncher
import app.ui.GameUiHelper
import app.ui.Languages
import app.ui.MonospaceTypefaces
import app.ui.SpacingItemDecoration
import java.util.Locale
import words2.common.dto.LanguageDto
import words2.common.dto.LetterGridWordsStatisticsDto
import words2.common.dto.WordDefinitionsDto
import words2.gui.android.R
import words2.gui.android.Words2Application
import words2.gui.android.activity.gameover.GameOverBaseFragment
import words2.gui.android.activity.gameover.results.PodiumView
import words2.gui.android.activity.gameover.results.SpeedyLinearLayoutManager
import words2.gui.android.view.AdvancedProgressBar
import words2.gui.android.view.DefaultFieldController
import words2.gui.android.view.MaterialFieldView
import words2.gui.android.view.ThemeColors

/**
 * Game-over results: the podium, the list of words and, for the selected word,
 * its path on the field, its definition and how often it was found.
 */
class ResultsFragment : GameOverBaseFragment() {

    var progressBar: AdvancedProgressBar? = null
        private set
    lateinit var wordsRecyclerView: RecyclerView
        private set
    private var notFoundMenuItem: MenuItem? = null
    private lateinit var fieldContainer: RelativeLayout
    private lateinit var fieldView: MaterialFieldView
    private lateinit var definitionScrollView: ScrollView
    private lateinit var definitionTextView: TextView
    /**
     * Position to reselect once results load; -1 means none. It is restored from saved state only
     * when viewModel is already present, and showResults selects it only when it is 0 or more.
     */
    private var selectedWordIndex = -1
    private var userPosition = 0
    private lateinit var wordnikBadgeView: ImageView
    private lateinit var podiumView: PodiumView
    private lateinit var percentageTextView: TextView

    /**
     * Cache from word to display HTML, or to the not-found text. A present key stops
     * showWordResult from fetching again. It is written to the saved state, so definitions survive
     * recreation.
     */
    private var wordDefinitions = HashMap<String, String>()
    private var model: DefaultFieldController? = null

    /**
     * Null while the list still holds the initial WordResultsAdapter, or when the ResultsAdapter
     * has no selection.
     */
    private val selectedWord: String?
        get() {
            val adapter = wordsRecyclerView.adapter as? ResultsAdapter
            return adapter?.getSelectedWord()
        }

    private val gameLanguage: LanguageDto
        get() = gameActivity!!.language

    /**
     * Setting statistics redraws the percentage at once, so statistics loaded after a word was
     * selected still appear.
     */
    var statistics: LetterGridWordsStatisticsDto? = null
        set(value) {
            field = value
            updatePercentage()
        }

    private val isEditHintMode: Boolean
        get() = Languages.isRomanized(gameLanguage)

    private val isDefinitionMode: Boolean
        get() = Languages.isFlagVisible(gameLanguage)

    /**
     * Not written to the saved state, unlike wordDefinitions. After recreation, a cached
     * definition shows with a null attribution, so the badge is hidden.
     */
    private val wordAttributions = HashMap<String, String>()

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        val view = inflater.inflate(R.layout.fragment_results, container, false)

        progressBar = view.findViewById(R.id.progress)

        wordsRecyclerView = view.findViewById(R.id.wordsListView)
        wordsRecyclerView.setHasFixedSize(true)
        val layoutManager = SpeedyLinearLayoutManager(requireContext(), LinearLayoutManager.VERTICAL, false)
        wordsRecyclerView.layoutManager = layoutManager
        wordsRecyclerView.addItemDecoration(SpacingItemDecoration(resources.getDimensionPixelSize(R.dimen.list_top_margin)))
        wordsRecyclerView.adapter = WordResultsAdapter(letterGrid)

        podiumView = view.findViewById(R.id.podium)

        podiumView.setNumberOfPlayers(gameActivity!!.gameArgs.numberOfPlayers)

        percentageTextView = view.findViewById(R.id.percentageTextView)

        // Definition mode takes precedence over edit-hint mode. Each mode uses its own container
        // and field view, and the plain pair is the fallback.
        val containerId = if (isDefinitionMode) R.id.field_def_container else if (isEditHintMode) R.id.field_edithint_container else R.id.field_container
        fieldContainer = view.findViewById(containerId)
        val viewId = if (isDefinitionMode) R.id.field_def_view else if (isEditHintMode) R.id.field_edithint_view else R.id.field_view
        fieldView = view.findViewById(viewId)
        fieldView.setTheme(ThemeColors())
        fieldView.setTypeface(MonospaceTypefaces.getMonospaceTypeface(requireContext()))

        definitionScrollView = view.findViewById(R.id.definition_scroll_view)
        definitionTextView = view.findViewById(R.id.definition_text_view)
        wordnikBadgeView = view.findViewById(R.id.wordnik_badge)
        wordnikBadgeView.alpha = 0f
        wordnikBadgeView.setOnClickListener { openWordnik() }

        // The definitions cache is always restored. The selected index is restored only when
        // viewModel exists.
        if (savedInstanceState != null) {
            if (viewModel != null) {
                selectedWordIndex = savedInstanceState.getInt("selectedWordIndex")
            }
            val definitions = savedInstanceState.getSerializable("wordDefinitions")
            if (definitions is Map<*, *>) {
                wordDefinitions = definitions as HashMap<String, String>
            }
        }

        val editDictionaryHintWithStyle = HtmlCompat.fromHtml(
            getString(R.string.gameover_results_edit_dictionary_hint, getString(R.string.edit_dictionary)),
            HtmlCompat.FROM_HTML_MODE_LEGACY
        )
        val dictionaryHintTextView = view.findViewById<TextView>(R.id.edit_dictionary_hint)
        dictionaryHintTextView.text = editDictionaryHintWithStyle

        return view
    }

    override fun getMenuResource(): Int {
        return R.menu.gameover_results_toolbar_menu
    }

    override fun onMenuItemClicked(item: MenuItem?) {
        when (item!!.itemId) {
            R.id.expand_notfound_words -> toggleNotFoundWords()
        }
    }

    /**
     * The toggle starts disabled and is enabled only by updateNotFoundMenuItem once a
     * ResultsAdapter is in place. The isInitialized guard covers the menu being prepared before
     * onCreateView has run.
     */
    override fun prepareMenu(menu: Menu?) {
        notFoundMenuItem = menu!!.findItem(R.id.expand_notfound_words)
        notFoundMenuItem!!.isEnabled = false
        notFoundMenuItem!!.isVisible = Words2Application.getPreferences().isHideNotFoundWordsEnabled
        if (this::wordsRecyclerView.isInitialized) {
            val adapter = wordsRecyclerView.adapter
            if (adapter is ResultsAdapter) {
                updateNotFoundMenuItem(adapter)
            }
        }
    }

    override fun onDataLoaded(animate: Boolean) {
        showResults(animate, selectedWordIndex)
    }

    fun showPodium() {
        fieldContainer.animate().alpha(0f).setDuration(250L).start()
        podiumView.animate().alpha(1f).setDuration(250L).start()
    }

    /**
     * Needs model from showResults. A null selection is passed straight to the controller before
     * the field is redrawn.
     */
    fun showWordResult(word: String, selection: PatternSpec?) {
        model!!.setSelection(selection)
        fieldView.invalidate()

        fieldContainer.animate().alpha(1f).setDuration(250L).start()
        podiumView.animate().alpha(0f).setDuration(250L).start()

        if (isDefinitionMode) {
            if (wordDefinitions.containsKey(word)) {
                showDefinition(word)
            } else {
                fetchDefinition(word)
            }
        }

        if (Words2Application.getPreferences().isWordStatsEnabled) {
            // Without statistics, the activity is asked to load them. The statistics setter then
            // calls updatePercentage when they arrive.
            if (statistics == null) {
                gameActivity!!.loadWordsStatistics()
            } else {
                updatePercentage()
            }
        }
    }

    /**
     * Hides the badge and shows loading text until the callback stores the result through
     * storeDefinition.
     */
    private fun fetchDefinition(word: String) {
        wordnikBadgeView.alpha = 0f
        definitionTextView.setText(R.string.loading_definition)
        Words2Application.getSession().getWordDefinitions(gameLanguage, word, NetworkErrorHandler(gameActivity) {
            storeDefinition(word, it)
        })
    }

    private fun showDefinition(word: String) {
        // A response for a word that is no longer selected still fills the cache but leaves the
        // view alone. The definition then appears the next time that word is picked.
        if (word == selectedWord) {
            val rawDefinition = wordDefinitions[word]
            if (rawDefinition != null) {
                val definitionHtml = HtmlCompat.fromHtml(rawDefinition, HtmlCompat.FROM_HTML_MODE_LEGACY)
                definitionTextView.text = definitionHtml
                definitionScrollView.scrollTo(0, 0)
                val attribution = wordAttributions[word]
                // The badge fades in only when the attribution mentions "wordnik" in any case. A
                // blank or missing attribution hides it immediately, with no animation.
                if (attribution != null && attribution.isNotEmpty()) {
                    if (attribution.lowercase(Locale.ENGLISH).contains("wordnik")) {
                        wordnikBadgeView.animate().alpha(1f).setDuration(200L).start()
                    } else {
                        wordnikBadgeView.animate().alpha(0f).setDuration(200L).start()
                    }
                } else {
                    wordnikBadgeView.alpha = 0f
                }
            }
        }
    }

    /**
     * Rebuilds the field from letterGrid and swaps in a ResultsAdapter that follows the
     * hide-not-found preference. scrollPosition is the index to select, or a negative value for no
     * selection.
     */
    private fun showResults(animate: Boolean, scrollPosition: Int) {
        val board = Board(letterGrid!!.size, letterGrid!!.letters)
        model = DefaultFieldController(board)
        fieldView.bind(model, gameLanguage)

        fieldContainer.visibility = View.VISIBLE

        userPosition = viewModel!!.getRank(Words2Application.getPreferences().userId).toInt()

        val adapter = ResultsAdapter(
            gameActivity,
            this,
            viewModel!!.grid,
            viewModel,
            Words2Application.getPreferences().isHideNotFoundWordsEnabled
        )
        wordsRecyclerView.adapter = adapter
        updateNotFoundMenuItem(adapter)

        podiumView.setResults(viewModel, animate)

        // The fall-down layout animation runs only when the caller asks for animation.
        if (animate) {
            val controller: LayoutAnimationController = AnimationUtils.loadLayoutAnimation(
                requireContext(),
                R.anim.layout_animation_fall_down
            )
            wordsRecyclerView.layoutAnimation = controller
            wordsRecyclerView.scheduleLayoutAnimation()
        }

        if (scrollPosition >= 0) {
            adapter.selectPosition(scrollPosition)
        }
    }

    override fun resetSelection() {
        val adapter = wordsRecyclerView.adapter
        if (adapter is ResultsAdapter) {
            adapter.finishActionMode(true)
        }
    }

    /**
     * Percentage of games in which the selected word was found. For example, found = 3 and
     * numberOfGames = 12 gives 3 * 100 / 12 = 25.0. A word missing from wordStats shows 0.
     */
    @SuppressLint("NotifyDataSetChanged")
    private fun updatePercentage() {
        val selectedWord = selectedWord ?: return
        val stat = statistics!!.wordStats[selectedWord]
        val foundPercentage = if (stat == null) 0.0 else stat.found * 100.toDouble() / statistics!!.numberOfGames.toDouble()
        val formattedPercentage = GameUiHelper.formatNumber(foundPercentage)
        val text = getString(R.string.number_and_percentage, formattedPercentage)
        percentageTextView.text = text
        wordsRecyclerView.adapter!!.notifyDataSetChanged()
    }

    private fun openWordnik() {
        if (selectedWord == null) {
            return
        }
        val uri = Uri.parse("https://www.wordnik.com/words/$selectedWord")
        BrowserLauncher.openUri(requireContext(), uri, R.string.browserNotFound)
    }

    /**
     * The selection is saved only once results replaced the initial adapter. Otherwise, no index
     * is stored and the restored value is 0.
     */
    override fun onSaveInstanceState(outState: Bundle) {
        if (wordsRecyclerView.adapter is ResultsAdapter) {
            outState.putInt("selectedWordIndex", (wordsRecyclerView.adapter as ResultsAdapter).getSelectedPosition())
        }
        outState.putSerializable("wordDefinitions", wordDefinitions)
        super.onSaveInstanceState(outState)
    }

    /**
     * Flips between all words and found words only. It reads the first fully visible row before
     * applyFilter changes the list. Only when the list was at its top and applyFilter returns 0
     * does it post a smooth scroll to position 0, 300 ms later on the main looper. The menu item
     * is then updated to match the new state.
     */
    fun toggleNotFoundWords() {
        val adapter = wordsRecyclerView.adapter as ResultsAdapter
        val showFoundWordsOnly = !adapter.isShowingFoundOnly()
        val layoutManager = wordsRecyclerView.layoutManager as LinearLayoutManager
        val firstCompletelyVisibleItemPosition = layoutManager.findFirstCompletelyVisibleItemPosition()

        val firstCompletelyVisibleItemAfterToggle = adapter.applyFilter(showFoundWordsOnly)
        if (firstCompletelyVisibleItemPosition == 0 && firstCompletelyVisibleItemAfterToggle == 0) {
            Handler(Looper.getMainLooper()).postDelayed({
                wordsRecyclerView.smoothScrollToPosition(0)
            }, 300)
        }
        setNotFoundToggle(showFoundWordsOnly)
    }

    /**
     * The icon and title describe what the next tap does. While only found words are shown, the
     * item offers to show the not-found ones.
     */
    private fun setNotFoundToggle(showFoundOnly: Boolean) {
        if (showFoundOnly) {
            notFoundMenuItem!!.setIcon(R.drawable.ic_visibility)
            notFoundMenuItem!!.setTitle(R.string.show_not_found_words)
        } else {
            notFoundMenuItem!!.setIcon(R.drawable.ic_visibility_off)
            notFoundMenuItem!!.setTitle(R.string.hide_not_found_words)
        }
    }

    /**
     * Does nothing before prepareMenu has found the item, or when the item is hidden because the
     * hide-not-found preference is off.
     */
    private fun updateNotFoundMenuItem(adapter: ResultsAdapter) {
        if (notFoundMenuItem == null) {
            return
        }
        if (!notFoundMenuItem!!.isVisible) {
            return
        }
        // With no words left unfound the filter has nothing to switch, so the item stays disabled.
        if (adapter.hasNotFoundWords()) {
            setNotFoundToggle(adapter.isShowingFoundOnly())
            notFoundMenuItem!!.isEnabled = true
        } else {
            notFoundMenuItem!!.isEnabled = false
        }
    }

    /**
     * hasDefinition is false for a null dto, a null list or an empty list. In that case, the
     * not-found text is cached with an empty attribution, so the badge stays hidden and the word
     * is not fetched again this session.
     */
    private fun storeDefinition(word: String, dto: WordDefinitionsDto?) {
        val hasDefinition = dto?.definitions != null && dto.definitions.isNotEmpty()
        val rawDefinition = if (hasDefinition) dto!!.toHtml() else getString(R.string.definition_not_found)
        wordDefinitions[word] = rawDefinition
        wordAttributions[word] = if (hasDefinition) dto!!.sourceAttribution else ""
        showDefinition(word)
    }
}
