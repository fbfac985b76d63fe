package app.tabs

/**
 * The receiver of a tab's builder block (TabList.addTab); setTab, setIcon, setTitle and setListener fill it.
 */
interface TabBuilderScope
