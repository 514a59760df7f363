package androidx.recyclerview.widget

/** The program's list-adapter base (under ui.BaseListAdapter): a RecyclerView adapter of any row holders. */
abstract class u1308_2 : RecyclerView.Adapter<RecyclerView.ViewHolder>()
