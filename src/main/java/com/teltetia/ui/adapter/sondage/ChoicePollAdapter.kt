/*
 * Shows one row per poll option with its label, its position number, its share of the votes as a
 * percentage and a progress bar, and highlights the options with the most votes. Each bind reads
 * the vote lists in poll.optionOwnerIds, counts votes for up to five options, and derives the
 * total and the maximum from those counts. The adapter keeps no state of its own beyond the
 * context and the poll it was given, so every row is recomputed from the poll each time it is
 * bound.
 */
package com.teltetia.ui.adapter.sondage

import android.content.Context
import android.graphics.Typeface
import android.view.LayoutInflater
import android.view.ViewGroup

import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.RecyclerView

import com.teltetia.R
import com.teltetia.databinding.ItemPollChoiceBinding
import com.teltetia.ui.activity.newsfeed.model.NewsPoll

class ChoicePollAdapter(
    val context: Context,
    val poll: NewsPoll
) : RecyclerView.Adapter<ChoicePollAdapter.PollChoiceViewHolder>() {

    class PollChoiceViewHolder(val binding: ItemPollChoiceBinding) : RecyclerView.ViewHolder(binding.root)

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): PollChoiceViewHolder {
        val binding = ItemPollChoiceBinding.inflate(LayoutInflater.from(context), parent, false)
        return PollChoiceViewHolder(binding)
    }

    override fun onBindViewHolder(holder: PollChoiceViewHolder, position: Int) {
        val binding = holder.binding
        val choice = poll.optionList[position]
        // An option's vote count is the size of the id list stored under "OPTION-" plus its id,
        // and an option with no key counts as zero.
        val ownerIds = poll.optionOwnerIds

        // Calculate voting statistics
        val votesChoice1 = if (ownerIds.isNotEmpty()) ownerIds["OPTION-${poll.optionList[0].id}"]?.size ?: 0 else 0
        // Only the first five options feed totalVotes and maxVotes. The first two are read without
        // a size check, so once ownerIds has any entry the poll must have at least two options.
        val votesChoice2 = if (ownerIds.isNotEmpty()) ownerIds["OPTION-${poll.optionList[1].id}"]?.size ?: 0 else 0
        val votesChoice3 = if (ownerIds.isNotEmpty() && poll.optionList.size > 2) ownerIds["OPTION-${poll.optionList[2].id}"]?.size ?: 0 else 0
        val votesChoice4 = if (ownerIds.isNotEmpty() && poll.optionList.size > 3) ownerIds["OPTION-${poll.optionList[3].id}"]?.size ?: 0 else 0
        val votesChoice5 = if (ownerIds.isNotEmpty() && poll.optionList.size > 4) ownerIds["OPTION-${poll.optionList[4].id}"]?.size ?: 0 else 0

        val totalVotes = votesChoice1 + votesChoice2 + votesChoice3 + votesChoice4 + votesChoice5
        // Every option whose count equals this maximum is highlighted, so in a 4–4 tie both rows
        // are bold.
        val maxVotes = listOf(votesChoice1, votesChoice2, votesChoice3, votesChoice4, votesChoice5).maxOrNull() ?: 0

        // Bind choice data
        binding.choiceValue.text = choice.name
        binding.choiceRow.text = context.getString(R.string.poll_choice_number, (position + 1).toString())

        // Calculate and display percentage
        val votes = ownerIds["OPTION-${poll.optionList[position].id}"]?.size
        // votes is null when the option has no key, and that case takes the zero branch. Integer
        // division truncates, so 3 of 8 votes gives 300 / 8 = 37%.
        if (votes != null && totalVotes > 0) {
            val percent = (votes * 100) / totalVotes
            binding.pourcentChoice.text = "$percent%"
            binding.choiceProgressBar.progress = percent

            // Highlight winner
            if (votes == maxVotes && maxVotes != 0) {
                // Each branch sets the typeface, elevation, drawable and alpha. Holders are
                // recycled, so a row that was a winner before must be reset when it is rebound.
                binding.choiceValue.setTypeface(null, Typeface.BOLD)
                binding.pourcentChoice.setTypeface(null, Typeface.BOLD)
                binding.card.cardElevation = 10F
                binding.choiceProgressBar.progressDrawable =
                    ContextCompat.getDrawable(binding.root.context, R.drawable.progress_sondage_30)
                binding.choiceProgressBar.alpha = 0.3F
            } else {
                binding.choiceValue.setTypeface(null, Typeface.NORMAL)
                binding.pourcentChoice.setTypeface(null, Typeface.NORMAL)
                binding.card.cardElevation = 0F
                binding.choiceProgressBar.progressDrawable =
                    ContextCompat.getDrawable(binding.root.context, R.drawable.progress_sondage_20)
                binding.choiceProgressBar.alpha = 0.2F
            }
        } else {
            // No votes
            binding.pourcentChoice.text = "0 %"
            binding.choiceProgressBar.progress = 0
            // This branch applies the same plain style as a non-winning option, which clears any
            // highlight left on a recycled row.
            binding.choiceValue.setTypeface(null, Typeface.NORMAL)
            binding.pourcentChoice.setTypeface(null, Typeface.NORMAL)
            binding.card.cardElevation = 0F
            binding.choiceProgressBar.progressDrawable =
                ContextCompat.getDrawable(binding.root.context, R.drawable.progress_sondage_20)
            binding.choiceProgressBar.alpha = 0.2F
        }
    }

    override fun getItemCount(): Int {
        // There is one row per entry in optionList.
        return poll.optionList.size
    }
}
